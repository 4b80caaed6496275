/*
 * Scroll listener that gives a scrollable fragment its parallax header. The header image rises at
 * half the scroll speed, the header bar follows the scroll until it is pinned with offset pixels
 * still showing, and the overlay fades in over that same distance. It relies on the header height
 * saved by HeaderOffsetPreDrawListener.
 */
package app.fragment;

import android.view.View;

import widget.ScrollViewListener;

class ParallaxScrollListener implements ScrollViewListener {
    final ScrollableFragment owner;
    final int offset;
    final View overlay;

    ParallaxScrollListener(ScrollableFragment fragment, int offset, View overlay) {
        owner = fragment;
        this.offset = offset;
        this.overlay = overlay;
    }

    @Override
    public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {
        if (owner.headerView == null) {
            return;
        }
        // Negative positions, such as those from overscroll, are treated as 0.
        int scrollPosition = Math.max(0, t);
        owner.headerView.getView().setTranslationY(
                -scrollPosition / 2f);
        // With headerHeight 600 and offset 60, a scroll of 270 moves the bar by -270 with alpha
        // 0.5; past 540 the bar stays at -540 with alpha 1.
        if (scrollPosition > owner.headerHeight - offset) {
            owner.headerBar.setTranslationY(-owner.headerHeight + offset);
            overlay.setAlpha(1f);
        } else {
            owner.headerBar.setTranslationY(-scrollPosition);
            if (offset > 0) {
                overlay.setAlpha((float) scrollPosition /
                        (owner.headerHeight - offset));
            }
        }
    }
}
