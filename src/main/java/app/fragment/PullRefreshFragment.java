package app.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import util.AppSettings;
import util.ViewUtils;
import widget.ObservableScrollView;

/**
 * PullRefreshFragment is a Base Fragment that allows a pull to refresh from the top of the view.
 *
 */
public abstract class PullRefreshFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Wraps scrollView so a pull at the top of the scroll content triggers onRefresh on this
     * fragment.
     */
    protected SwipeRefreshLayout swipeRefresh;
    protected ObservableScrollView scrollView;
    protected LinearLayout contentLayout;

    /**
     * buildMainView builds the content for the fragment.
     * @param layout RelativeLayout - Fragment Main layout.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void buildMainView(RelativeLayout layout) {
        // create swiperefresh view
        swipeRefresh = new SwipeRefreshLayout(getActivity());
        RelativeLayout.LayoutParams swipeRefreshParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        swipeRefresh.setLayoutParams(swipeRefreshParams);
        swipeRefresh.setOnRefreshListener(this);

        // create a scrollView
        scrollView = new ObservableScrollView(getActivity());
        scrollView.setVerticalScrollBarEnabled(true);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With a footer the refresh layout, and the scroll area in it, stops above it; otherwise it
        // reaches the bottom of the parent.
        if (footerId > 0) {
            swipeRefreshParams.addRule(RelativeLayout.ABOVE, footerId);
        } else {
            swipeRefreshParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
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

        // 50dp of bottom padding keeps the last content clear of the bottom edge. The pre-draw
        // listener may reset this padding later.
        contentLayout.setPadding(0, 0, 0, ViewUtils.dpToPx(50, getActivity()));
        // Nesting order is content inside the scroll view, the scroll view inside the refresh
        // layout, and the refresh layout inside the main layout. SwipeRefreshLayout reads its
        // scrolling child to decide when a pull starts.
        scrollView.addView(contentLayout);
        swipeRefresh.addView(scrollView);
        // Adding the refresh layout puts it above earlier children. The header bar and toolbar are
        // brought forward again just below.
        layout.addView(swipeRefresh);

        // bring header bar to front
        layout.bringChildToFront(headerBar);
        // bring toolbar to front
        if (toolbar != null) {
            layout.bringChildToFront(toolbar);
        }

        // Without translucency the header view is moved to the front and no status bar overlay or
        // scroll listeners are set up.
        if (!ViewUtils.supportsTranslucency()) {
            layout.bringChildToFront(headerView.getView());
            return;
        }
        // create a view for the status bar colour
        int statusBarHeight = 0;
        // An embedded activity does not reserve status bar height, so only the header offset
        // applies.
        if (ViewUtils.hasTranslucentStatusBar() && !getMainActivity().isEmbedded()) {
            statusBarHeight = ViewUtils.getStatusBarHeight(getActivity());
        }
        // The overlay also covers the subclass header offset. For example, a 24px status bar plus
        // a 56px offset gives an 80px overlay.
        statusBarHeight += getHeaderOffset();
        final View statusBar = new View(getActivity());
        statusBar.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        statusBar.setBackgroundColor(AppSettings.getInstance(getActivity()).getColor(8));
        // Starts invisible; the scroll listener fades it in as the content scrolls.
        statusBar.setAlpha(0f);

        // A zero-height overlay is never added. The scroll listener still receives it and updates
        // its alpha.
        if (statusBarHeight > 0) {
            layout.addView(statusBar);
        }

        // need to move content beyond the bounds of the headerImageView
        contentLayout.getViewTreeObserver().addOnPreDrawListener(
                new PullRefreshPreDrawListener(this)
        );

        // add onScrollListener
        scrollView.setOnScrollListener(new PullRefreshScrollListener(this, statusBarHeight,
                statusBar));
    }

    /**
     * Implemented by subclasses to get the height of the header offset.
     *
     * @return the height of the header offset used to modify scrolling.
     */
    protected abstract int getHeaderOffset();

    /**
     * Builds the main view of the fragment.
     * @param layout RelativeLayout fragment Main layout.
     */
    @Override
    public void createMainView(RelativeLayout layout) {
        buildMainView(layout);
    }
}
