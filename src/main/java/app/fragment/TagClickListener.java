/*
 * Opens, through the fragment's openItem, the item given by the clicked view's Integer tag.
 */
package app.fragment;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    TagClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openItem((Integer) v.getTag());
    }
}
