/*
 * Stores the header's height-to-width ratio on the web fragment once, just before the first draw,
 * when the header has been measured. The header bar's height is added when a bar exists.
 */
package app.fragment;

import android.view.ViewTreeObserver;

class AspectRatioPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final WebFragment owner;

    AspectRatioPreDrawListener(WebFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onPreDraw() {
        // wait for the view to exist
        float width = owner.headerView.getView().getWidth();
        float height = owner.headerView.getView().getHeight();
        if (owner.headerBar != null) {
            height += owner.headerBar.getHeight();
        }
        // For example, a header 1080 wide and 540 high with a 150-high bar gives 690 / 1080, about
        // 0.64.
        owner.headerRatio = height / width;
        owner.mainLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels this one draw pass, and the removal above keeps the listener
        // from running again.
        return false;
    }
}
