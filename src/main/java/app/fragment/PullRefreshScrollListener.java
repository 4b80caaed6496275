package app.fragment;

import android.view.View;

import widget.ScrollViewListener;

/**
 * ParallaxScrollListener for PullRefreshFragment: the header moves at half the scroll speed, the
 * bar slides up until it pins at offset px from the top, and the overlay fades in on the way.
 */
class PullRefreshScrollListener implements ScrollViewListener {
    final PullRefreshFragment owner;
    final int offset;
    final View overlay;

    PullRefreshScrollListener(PullRefreshFragment fragment, int offset, View overlay) {
        owner = fragment;
        this.offset = offset;
        this.overlay = overlay;
    }

    @Override
    public void onScrollChanged(View scrollView, int x, int y, int oldX, int oldY) {
        if (owner.headerView == null) {
            return;
        }
        // Negative overscroll counts as 0.
        int scrollPosition = Math.max(0, y);
        owner.headerView.getView().setTranslationY(-scrollPosition / 2f);
        // Example: with a 480 px header and an offset of 60, the bar pins at -420 once scrolled
        // past 420 px, and the overlay is fully opaque.
        if (scrollPosition > owner.headerHeight - offset) {
            owner.headerBar.setTranslationY(-owner.headerHeight + offset);
            overlay.setAlpha(1f);
        } else {
            owner.headerBar.setTranslationY(-scrollPosition);
            // Alpha grows linearly, for example 0.5 at 210 of 420 px. With offset 0 the overlay's
            // alpha is only set once the bar pins.
            if (offset > 0) {
                overlay.setAlpha((float) scrollPosition / (owner.headerHeight - offset));
            }
        }
    }
}
