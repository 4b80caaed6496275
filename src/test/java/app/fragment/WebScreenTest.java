package app.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mcigroupaustralia.gec2023.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import util.AppSettings;
import util.ViewUtils;

public class WebScreenTest extends ScreenTest {

    /**
     * Networking lunch is item 102, so this opens /results/102 for app code APP01.
     */
    private WebFragment openResults() {
        click(openItem("Networking lunch").getView(), "Results");
        return (WebFragment) screen();
    }

    @Test
    public void resultsOpenTheItemsPageUnderTheMovingHeader() {
        WebFragment page = openResults();
        assertEquals("http://127.0.0.1:8765/results/102/APP01", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Results", ((TextView) page.headerBar).getText().toString());

        View header = page.headerView.getView();
        // For example, a 240 px header and a 60 px bar over a 480 px width give 0.625.
        float ratio = (header.getHeight() + page.headerBar.getHeight()) / (float) header.getWidth();
        assertEquals(ratio, page.headerRatio, 0.001f);
        page.webView.scrollTo(0, 60);
        // The header moves at half the scroll and the bar moves fully with it: 60 gives -30 and
        // -60.
        assertEquals(-30f, header.getTranslationY(), 0f);
        assertEquals(-60f, page.headerBar.getTranslationY(), 0f);
        page.webView.scrollTo(0, 1000);
        // Far down, the bar stops at the status bar height less the header height, as on the home
        // screen.
        assertEquals(ViewUtils.getStatusBarHeight(activity) - header.getHeight(), page.headerBar.getTranslationY(), 0f);
    }

    @Test
    public void pageEventsShowTheLoaderAndOnlyAFailedHostLookupHidesThePage() {
        WebFragment page = openResults();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageStarted(page.webView, "http://x/", null);
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        client.onPageFinished(page.webView, "http://x/");
        assertFalse(loader.isShowing());
        // After load the page is given a script that sets the body's top padding.
        assertTrue(shadowOf(page.webView).getLastEvaluatedJavascript().startsWith("document.body.style.paddingTop="));

        client.onReceivedError(page.webView, WebViewClient.ERROR_TIMEOUT, "timeout", "http://x/");
        // A timeout leaves the page visible; only the host lookup failure below hides it.
        assertEquals(View.VISIBLE, page.webView.getVisibility());

        client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "lookup", "http://x/");
        assertEquals(View.INVISIBLE, page.webView.getVisibility());
        assertEquals(AppSettings.getInstance(activity).getString(54), page.emptyView.getText().toString());
        assertEquals(R.drawable.no_data,
                shadowOf(page.emptyView.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void theQuestionsAnswerReachesThePageScript() {
        WebFragment page = openResults();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // An ordinary http link returns false, leaving the web view to load it.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "http://127.0.0.1:8765/other"));

        String question = "app://ask?value=attend&question=Will%20you%20attend%3F";
        assertTrue(client.shouldOverrideUrlLoading(page.webView, question));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Will you attend?", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        click(dialog, "Yes");
        // The choice returns to the page through onAppResult, with the link's value and true or
        // false as strings, and the dialog closes.
        assertEquals("onAppResult(\"attend\", \"true\")", shadowOf(page.webView).getLastEvaluatedJavascript());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        client.shouldOverrideUrlLoading(page.webView, question);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No");
        assertEquals("onAppResult(\"attend\", \"false\")", shadowOf(page.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aPickedFileReachesTheInputAndACancelGivesNone() {
        WebFragment page = openResults();
        List<Uri[]> received = new ArrayList<>();
        Uri file = Uri.parse("content://files/report.pdf");

        // received::add collects each array passed to the chooser's callback.
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, received::add, null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file comes back as the result's data and reaches the callback as a
        // one-element array.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, received.get(0));

        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, received::add, null);
        // A cancel delivers an empty array rather than null, and each chooser calls back only
        // once.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertArrayEquals(new Uri[0], received.get(1));
        assertEquals(2, received.size());
    }
}
