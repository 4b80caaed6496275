/*
 * Runnable that builds a fragment's main view, animates in the header and header bar if they are
 * still hidden, and finally calls the fragment's onMainViewBuilt hook. The hook runs even when
 * there was no layout or the build threw, since errors are only logged.
 */
package app.fragment;

import android.view.View;

import util.AppLog;
import util.ViewUtils;

class ViewBuilderRunnable implements Runnable {
    final BaseFragment fragment;

    ViewBuilderRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mainLayout != null) {
            try {
                fragment.createMainView(fragment.mainLayout);
            } catch (Exception e) {
                AppLog.error("Unable to build Main View:"
                        + e.getMessage());
            }
        }
        // Only views left INVISIBLE are animated; when animation is unavailable they stay
        // INVISIBLE.
        if (fragment.headerView != null &&
                fragment.headerView.getView().getVisibility() == View.INVISIBLE) {
            if (ViewUtils.canAnimate()) {
                ViewUtils.animateHeaderIn(fragment.headerView.getView());
            }
        }
        if (fragment.headerBar != null &&
                fragment.headerBar.getVisibility() == View.INVISIBLE) {
            if (ViewUtils.canAnimate()) {
                ViewUtils.animateBarIn(fragment.headerBar);
            }
        }
        fragment.onMainViewBuilt();
    }
}
