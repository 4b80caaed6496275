/*
 * Scroll listener for the web fragment's header. It hands the scroll position to the header's own
 * parallax and fades in the overlay. It also moves the header bar up with the scroll until the bar
 * is held at the header height minus the offset.
 */
package app.fragment;

import android.view.View;

import widget.ScrollViewListener;

class ScrollParallaxListener implements ScrollViewListener {
    final WebFragment owner;
    final int offset;
    final View overlay;

    ScrollParallaxListener(WebFragment fragment, int offset, View overlay) {
        this.owner = fragment;
        this.offset = offset;
        this.overlay = overlay;
    }

    @Override
    public void onScrollChanged(View scrollView, int x, int y, int oldX, int oldY) {
        owner.headerView.setParallaxOffset(y);
        if (offset > 0) {
            // With a header 600 high and an offset of 60, a scroll of 270 gives an alpha of 270 /
            // 540 = 0.5.
            overlay.setAlpha((float) y /
                    (owner.headerView.getView().getHeight() - offset));
        }
        if (owner.headerBar != null) {
            // The bar stops once y reaches the header height minus the offset, for example 540 for
            // 600 and 60.
            if (y >= owner.headerView.getView().getHeight() - offset) {
                owner.headerBar.setTranslationY(-owner.headerView.getView().getHeight() + offset);
            } else {
                owner.headerBar.setTranslationY(-y);
            }
        }
    }
}
