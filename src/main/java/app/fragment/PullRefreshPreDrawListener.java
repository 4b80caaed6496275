/*
 * Runs once before the first draw: it moves the content down by the header's height plus the bar's
 * height and records the header height.
 */
package app.fragment;

import android.view.ViewTreeObserver;

import util.ViewUtils;

/**
 * HeaderOffsetPreDrawListener for PullRefreshFragment: once laid out, moves the content below the
 * header view and bar and stores the header height.
 */
class PullRefreshPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PullRefreshFragment owner;

    PullRefreshPreDrawListener(PullRefreshFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onPreDraw() {
        if (owner.getActivity() == null) {
            // A detached fragment has no activity for the dp conversion, so the listener stays
            // registered.
            return false;
        }
        int contentOffset = 0;
        if (owner.headerView != null) {
            owner.headerHeight = owner.headerView.getView().getHeight();
            // For example, a 480 px header and a 150 px bar give an offset of 630.
            contentOffset += owner.headerHeight;
        }
        if (owner.headerBar != null) {
            contentOffset += owner.headerBar.getHeight();
        }
        owner.contentLayout.setTranslationY(contentOffset);
        // Removed after the first pass so later draws keep this offset.
        owner.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        // The extra bottom padding matches the translation, so the end of the content can still
        // scroll into view.
        owner.contentLayout.setPadding(0, 0, 0,
                ViewUtils.dpToPx(16, owner.getActivity()) + contentOffset);
        return false;
    }
}
