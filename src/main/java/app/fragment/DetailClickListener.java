/*
 * Opens a detail screen for the fragment's current section and item. It fills a new DetailFragment
 * with the stored content and the settings text for that item, then pushes it through the main
 * activity into the fragment's own container.
 */
package app.fragment;

import android.view.View;

import data.ContentStore;
import detail.DetailFragment;
import util.AppSettings;

class DetailClickListener implements View.OnClickListener {
    final BaseFragment owner;

    DetailClickListener(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        final DetailFragment detail = new DetailFragment();
        detail.setContent(ContentStore.getContent(owner.getSectionId(), owner.getItemId(),
                2),
                2,
                AppSettings.getInstance(owner.getContext()).getContentText(owner.getSectionId(), owner.getItemId(),
                        1));
        owner.getMainActivity().pushFragment(detail, owner.containerId, true);
    }
}
