/*
 * Tests the home screen against the stub server. It covers the first load, pull-to-refresh with
 * and without a server, placing the swipe area above a footer, and falling back to the stored
 * download or an empty view. It also checks the parallax of header, bar and status-bar overlay on
 * both the home and an item screen.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;

import data.ContentStore;
import util.AppLog;
import util.AppSettings;
import util.ViewUtils;

public class HomeScreenTest extends ScreenTest {

    @Test
    public void launcherListsTheServersItemsUnderTheHeader() {
        HomeFragment home = launch();
        // Three children, matching the three items the stub server reports for its data file.
        assertEquals(3, home.contentLayout.getChildCount());
        assertNotNull(find(home.contentLayout, "Opening keynote"));
        // Rows carry their item id as tag; 102 is the lunch item in the stub data.
        assertEquals(102, find(home.contentLayout, "Networking lunch").getTag());
        assertEquals("Programme", ((TextView) home.headerBar).getText().toString());
        assertEquals(View.VISIBLE, home.headerView.getView().getVisibility());
        assertEquals(View.VISIBLE, home.headerBar.getVisibility());
    }

    @Test
    public void pullRefreshListsWhatTheServerServesNow() throws Exception {
        HomeFragment home = launch();
        // The server rereads this file on each request, so the refresh receives the new title.
        Files.writeString(data, Files.readString(data).replace("Closing panel", "Farewell drinks"));
        home.swipeRefresh.setRefreshing(true);
        home.onRefresh();
        // The answer arrives off the main thread, so the test polls for the new row, then checks
        // that the spinner is off.
        await(() -> find(home.contentLayout, "Farewell drinks") != null);
        assertFalse(home.swipeRefresh.isRefreshing());
    }

    @Test
    public void pullRefreshWithoutServerStopsTheSpinnerAndKeepsTheList() {
        HomeFragment home = launch();
        stopServer();
        home.swipeRefresh.setRefreshing(true);
        home.onRefresh();
        await(() -> !home.swipeRefresh.isRefreshing());
        assertEquals(3, home.contentLayout.getChildCount());
    }

    @Test
    public void aFooterKeepsThePullRefreshAreaAboveIt() {
        HomeFragment home = launch();
        RelativeLayout layout = new RelativeLayout(activity);
        View footer = new View(activity);
        footer.setId(View.generateViewId());
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 100);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(footer, footerParams);
        // Set before buildMainView, which is then given the layout holding the footer; the exact
        // 480x800 measure and layout give real positions to compare.
        home.footerId = footer.getId();
        home.buildMainView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        assertEquals(footer.getTop(), home.swipeRefresh.getBottom());
    }

    @Test
    public void withoutServerTheLastDownloadIsListedElseTheEmptyView() {
        // A first launch with the server up fills the json_cache preferences; emptying
        // ContentStore then makes the next launch list that cached copy.
        launch();
        stopServer();
        ContentStore.setContent(new JSONObject());
        HomeFragment home = launch();
        assertNotNull(find(home.contentLayout, "Closing panel"));
        assertNull(home.emptyView);

        // With the cache cleared as well, nothing is listed and the empty view shows the
        // unknown-error string.
        activity.getSharedPreferences("json_cache", 0).edit().clear().commit();
        ContentStore.setContent(new JSONObject());
        home = launch();
        assertEquals(0, home.contentLayout.getChildCount());
        assertEquals(AppSettings.getInstance(activity).getString(AppLog.unknownErrorIndex),
                home.emptyView.getText().toString());
    }

    @Test
    public void scrollingMovesHeaderBarAndOverlayByTheParallaxRules() {
        HomeFragment home = launch();
        assertParallax(home, home.scrollView, home.contentLayout);
        ScrollableFragment item = openItem("Opening keynote");
        assertParallax(item, item.scrollView, item.contentLayout);
    }

    /** After layout the content sits below header and bar; a scroll moves them by the rules. */
    private void assertParallax(BaseFragment screen, ScrollView scrollView, LinearLayout content) {
        int header = screen.headerView.getView().getHeight();
        assertEquals(header, screen.headerHeight);
        assertEquals(header + screen.headerBar.getHeight(), content.getTranslationY(), 0f);

        // The overlay is taken as the last child of mainLayout; its height equals the status bar
        // height.
        View overlay = screen.mainLayout.getChildAt(screen.mainLayout.getChildCount() - 1);
        int offset = overlay.getLayoutParams().height;
        assertEquals(ViewUtils.getStatusBarHeight(activity), offset);
        content.addView(new View(activity), new LinearLayout.LayoutParams(10, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        scrollView.scrollTo(0, 40);
        // At 40 the header moves half as far and the bar moves fully; the overlay's alpha grows
        // linearly to 1 over the header height less the status bar height.
        assertEquals(-20f, screen.headerView.getView().getTranslationY(), 0f);
        assertEquals(-40f, screen.headerBar.getTranslationY(), 0f);
        assertEquals(40f / (header - offset), overlay.getAlpha(), 0.001f);

        // For example, with a 300 px header and a 24 px status bar, scrolling to 277 pins the bar
        // at -276, its top at the status bar, with alpha clamped to 1.
        scrollView.scrollTo(0, header - offset + 1);
        assertEquals(offset - header, screen.headerBar.getTranslationY(), 0f);
        assertEquals(1f, overlay.getAlpha(), 0f);
    }
}
