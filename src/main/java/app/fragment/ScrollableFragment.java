/*
 * Base fragment whose main view is a white, vertical content column inside an observable scroll
 * view, placed under the fragment's header, header bar and toolbar. On devices with translucency
 * it also adds a status-bar-coloured view that starts invisible. It registers
 * HeaderOffsetPreDrawListener to push the content below the header once sizes are known, and
 * ParallaxScrollListener to move the header and bar as the user scrolls. scrollView and
 * contentLayout stay null until buildMainView runs.
 */
package app.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import util.AppSettings;
import util.ViewUtils;
import widget.ObservableScrollView;

public class ScrollableFragment extends BaseFragment {
    public ObservableScrollView scrollView;
    public LinearLayout contentLayout;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void buildMainView(RelativeLayout layout) {
        // create a scrollView
        scrollView = new ObservableScrollView(getActivity());
        scrollView.setVerticalScrollBarEnabled(true);
        // Fills the parent; the rules below end it above the footer when there is one, or at the
        // parent's bottom otherwise.
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (footerId > 0) {
            scrollParams.addRule(RelativeLayout.ABOVE, footerId);
        } else {
            scrollParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        scrollView.setLayoutParams(scrollParams);

        // create a content view
        contentLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams contentLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);

        // This 50dp bottom padding is kept only without translucency; otherwise
        // HeaderOffsetPreDrawListener replaces it with 16dp plus the header offset.
        contentLayout.setPadding(0, 0, 0, ViewUtils.dpToPx(50, getActivity()));
        scrollView.addView(contentLayout);
        layout.addView(scrollView);

        // bring header bar to front
        layout.bringChildToFront(headerBar);
        // bring toolbar to front
        if (toolbar != null) {
            // Raised after the header bar, so the toolbar ends up on top of it.
            layout.bringChildToFront(toolbar);
        }

        // Without translucency, the header is raised to the front and no status view, content
        // offset or parallax is set up.
        if (!ViewUtils.supportsTranslucency()) {
            layout.bringChildToFront(headerView.getView());
            return;
        }
        // create a view for the status bar colour
        int statusBarHeight = 0;
        // The height counts only with a translucent status bar in an activity that is not
        // embedded. Otherwise it stays 0, the view is not added, and the listener gets offset 0,
        // so the bar scrolls fully out of sight.
        if (ViewUtils.hasTranslucentStatusBar() && !getMainActivity().isEmbedded()) {
            statusBarHeight = ViewUtils.getStatusBarHeight(getActivity());
        }
        final View statusBar = new View(getActivity());
        statusBar.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        statusBar.setBackgroundColor(AppSettings.getInstance(getActivity()).getColor(8));
        // Starts fully transparent; ParallaxScrollListener raises its alpha as the header scrolls
        // away.
        statusBar.setAlpha(0f);

        if (statusBarHeight > 0) {
            layout.addView(statusBar);
        }

        // need to move content beyond the bounds of the headerImageView
        contentLayout.getViewTreeObserver().addOnPreDrawListener(new HeaderOffsetPreDrawListener(this));

        // add onScrollListener
        scrollView.setOnScrollListener(new ParallaxScrollListener(this, statusBarHeight,
                    statusBar));
    }

    @Override
    public void createMainView(RelativeLayout layout) {
        // This is the entry point that ViewBuilderRunnable and DelayedViewBuilder call.
        buildMainView(layout);
    }
}
