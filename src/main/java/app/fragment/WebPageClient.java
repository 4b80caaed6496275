/*
 * WebViewClient that connects a WebView to its web fragment. Page start and finish go to the
 * fragment's loading and loaded hooks, and each link is offered to the fragment's URL handler
 * first. Load errors are logged. A host lookup failure, from either the older callback or the
 * request-based one, replaces the page with the fragment's empty view, using the unknown-error
 * text and the no-data image, and hides the WebView.
 */
package app.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mcigroupaustralia.gec2023.R;

import util.AppLog;
import util.AppSettings;

class WebPageClient extends WebViewClient {
    final WebFragment owner;

    WebPageClient(WebFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        owner.onPageLoaded(view);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        owner.onPageLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // If the fragment handles the URL, true is returned and the WebView does not load it; the
        // default decision is consulted only when handleUrl returns false.
        return owner.handleUrl(url) ||
                super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // Older callback, where the code and text arrive as plain arguments.
        AppLog.error("WebView error legacy code: " + errorCode);
        AppLog.error("WebView error legacy msg: " + description);
        // by default, receives -2 if page not available
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            owner.showEmptyView(null,
                    AppSettings.getInstance(owner.getActivity()).getString(AppLog.unknownErrorIndex),
                    R.drawable.no_data);

            // INVISIBLE keeps the WebView's layout space while the empty view shows.
            owner.webView.setVisibility(View.INVISIBLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        // This request-based callback also fires for subresources, so a failed host lookup for an
        // image or frame also shows the empty view.
        AppLog.error("WebView error code: " + error.getErrorCode());
        AppLog.error("WebView error msg: " + error.getDescription());
        // by default, receives -2 if page not available
        if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
            owner.showEmptyView(null,
                    AppSettings.getInstance(owner.getActivity()).getString(AppLog.unknownErrorIndex),
                    R.drawable.no_data);

            owner.webView.setVisibility(View.INVISIBLE);
        }
    }
}
