/*
 * Forwards a click to the fragment as action 550, with the clicked view's Integer tag and no extra
 * data.
 */
package app.fragment;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    ItemClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handleAction(550,
                (Integer) v.getTag(), null);
    }
}
