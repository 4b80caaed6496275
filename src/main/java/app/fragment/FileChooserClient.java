/*
 * Chrome client that serves file inputs in the web fragment's WebView. It stores the page's
 * callback on the fragment, where the chooser's result can be delivered, and then prepares and
 * opens the activity's file chooser for that fragment.
 */
package app.fragment;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import chooser.FileChooser;

class FileChooserClient extends WebChromeClient {
    final WebFragment owner;

    FileChooserClient(WebFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> valueCallback,
                                     FileChooserParams fileChooserParams) {
        // Double check that we don't have any existing callbacks
        if (owner.fileCallback != null) {
            // A pending callback is answered with an empty array before being replaced, so the
            // earlier input ends with no files instead of waiting.
            owner.fileCallback.onReceiveValue(new Uri[0]);
        }
        owner.fileCallback = valueCallback;
        FileChooser fileChooser =
                ((BaseActivity)owner.getActivity()).getFileChooser(
                        owner);
        fileChooser.prepare();
        fileChooser.open();
        // Returning true tells the WebView that this client will answer the callback.
        return true;
    }
}
