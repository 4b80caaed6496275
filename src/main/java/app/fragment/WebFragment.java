/*
 * Loads the URL from its arguments into a JavaScript-enabled WebView placed behind the header and
 * bar, with a transparent status-bar strip and a scroll listener over them. The page clients call
 * back into onPageLoading, onPageLoaded and handleUrl. An app: link opens a Yes/No dialog, and
 * sendResult passes the answer to the page's script. fileCallback holds the page's pending file
 * input until FileChooser.onResult answers and clears it.
 */
package app.fragment;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import util.AppSettings;
import util.ViewUtils;
import widget.OptionsDialog;

/**
 * A web page under the header. The page's own links in the form
 * app://ask?value=NAME&amp;question=TEXT ask the user, and the answer goes to the page's script as
 * onAppResult(NAME, "true" or "false").
 */
public class WebFragment extends BaseFragment {
    public static final String ARG_URL = "url";
    public ValueCallback<Uri[]> fileCallback;
    WebView webView;
    float headerRatio;

    @Override
    public void createMainView(RelativeLayout layout) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new FileChooserClient(this));
        // Behind the header and bar, which scroll away with the page.
        layout.addView(webView, 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        int statusBarHeight = 0;
        // The strip has zero height unless the status bar is translucent and the activity is not
        // embedded.
        if (ViewUtils.hasTranslucentStatusBar() && !getMainActivity().isEmbedded()) {
            statusBarHeight = ViewUtils.getStatusBarHeight(getActivity());
        }
        View statusBar = new View(getActivity());
        statusBar.setBackgroundColor(AppSettings.getInstance(getActivity()).getColor(8));
        // The strip starts fully transparent.
        statusBar.setAlpha(0f);
        layout.addView(statusBar, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        ScrollParallaxListener parallax = new ScrollParallaxListener(this, statusBarHeight, statusBar);
        // The method reference adapts the parallax listener to the view's own scroll callback.
        webView.setOnScrollChangeListener(parallax::onScrollChanged);
        mainLayout.getViewTreeObserver().addOnPreDrawListener(new AspectRatioPreDrawListener(this));
        // Requires arguments that contain ARG_URL.
        webView.loadUrl(getArguments().getString(ARG_URL));
    }

    void onPageLoading() {
        ((BaseActivity) getActivity()).showLoader();
    }

    /** Hides the loader and starts the page below the header's room. */
    void onPageLoaded(WebView view) {
        ((BaseActivity) getActivity()).hideLoader();
        // Padding in vw is a share of the viewport width: a ratio of 0.5 gives 50vw, so the page
        // starts below the header's room.
        view.evaluateJavascript("document.body.style.paddingTop='" + headerRatio * 100 + "vw'", null);
    }

    boolean handleUrl(String url) {
        Uri uri = Uri.parse(url);
        // Any other scheme returns false and is not handled here.
        if (!"app".equals(uri.getScheme())) {
            return false;
        }
        // Both query parameters come back decoded, or null when absent.
        String value = uri.getQueryParameter("value");
        OptionsDialog dialog = new OptionsDialog(getActivity(), uri.getQueryParameter("question"));
        dialog.addOption("Yes", v -> {
            dialog.dismiss();
            sendResult(value, "true");
        });
        // No goes through DismissClickListener, which receives the value.
        dialog.addOption("No", new DismissClickListener(this, dialog, value));
        dialog.show();
        return true;
    }

    void sendResult(String value, String result) {
        // quote turns each string into an escaped literal, so value agree with result true calls
        // onAppResult("agree", "true").
        webView.evaluateJavascript("onAppResult(" + JSONObject.quote(value) + ", "
                + JSONObject.quote(result) + ")", null);
    }
}
