/*
 * Runs before the first draw of a scrollable fragment's content and pushes that content below the
 * header and header bar. It adds their measured heights, moves the content down by the total, and
 * saves the header height for ParallaxScrollListener. It also pads the bottom so the last content
 * can still scroll into view.
 */
package app.fragment;

import android.view.ViewTreeObserver;

import util.ViewUtils;

class HeaderOffsetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ScrollableFragment owner;

    HeaderOffsetPreDrawListener(ScrollableFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onPreDraw() {
        // Returns without removing the listener, so the check runs again on the next draw.
        if (owner.getActivity() == null) {
            return false;
        }
        // need to move content beyond the bounds of the headerImageView
        int contentOffset = 0;
        if (owner.headerView != null) {
            contentOffset += owner.headerView.getView().getHeight();
            owner.headerHeight = owner.headerView.getView().getHeight();
        }
        if (owner.headerBar != null) {
            contentOffset += owner.headerBar.getHeight();
        }
        owner.contentLayout.setTranslationY(contentOffset);
        owner.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        // For example, a header of 600 and a bar of 150 shift the content by 750; at 3x density
        // the padding becomes 48 + 750 = 798 px.
        owner.contentLayout.setPadding(0, 0, 0,
                ViewUtils.dpToPx(16, owner.getActivity()) + contentOffset);
        return false;
    }
}
