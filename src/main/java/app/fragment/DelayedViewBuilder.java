/*
 * Runnable that builds the fragment's main view into its main layout. A failure is logged instead
 * of thrown, so the view stays unbuilt.
 */
package app.fragment;

import util.AppLog;

class DelayedViewBuilder implements Runnable {
    final BaseFragment fragment;

    DelayedViewBuilder(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With no layout, the build is skipped.
        if (fragment.mainLayout != null) {
            try {
                fragment.createMainView(fragment.mainLayout);
            } catch (Exception e) {
                AppLog.error("Unable to build Main View in Tab:"
                        + e.getMessage());
            }
        }
    }
}
