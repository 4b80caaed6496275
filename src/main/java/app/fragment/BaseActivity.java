/*
 * Shares services among the screens: a single lazily built loader dialog, OK-only message dialogs,
 * and server requests whose answers go to callbacks. The file chooser handed out last receives the
 * result of its pick through onActivityResult.
 */
package app.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import chooser.FileChooser;
import network.JsonRequest;
import util.ApiUrls;
import util.AppSettings;

/**
 * The loader, message dialogs, file chooser and server requests that the screens share.
 */
public class BaseActivity extends FragmentActivity {
    private ProgressDialog loader;
    private FileChooser fileChooser;

    public void showLoader() {
        // Built once and reused; it is not cancelable, so only hideLoader removes it.
        if (loader == null) {
            loader = new ProgressDialog(this);
            loader.setMessage("Loading…");
            loader.setCancelable(false);
        }
        loader.show();
    }

    public void hideLoader() {
        if (loader != null) {
            loader.dismiss();
        }
    }

    public void showMessageDialog(String title, String message, int iconRes, boolean cancelable) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setIcon(iconRes)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public FileChooser getFileChooser(WebFragment fragment) {
        // Each call replaces the previous chooser, so only the latest one receives the pick's
        // result.
        fileChooser = new FileChooser(this, fragment);
        return fileChooser;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes go only to the superclass.
        if (requestCode == FileChooser.REQUEST_CODE && fileChooser != null) {
            fileChooser.onResult(resultCode, data);
        }
    }

    /** Asks the server for its status; a full refresh shows the loader and then the answer. */
    public void requestStatus(boolean fullRefresh) {
        // Without a full refresh, no loader is shown.
        if (fullRefresh) {
            showLoader();
        }
        JsonRequest.get(this, ApiUrls.getStatusUrl(), new StatusResponseCallback(this, null, fullRefresh));
    }

    public void submitAction(int action, int item) {
        showLoader();
        // The two ints need no encoding, so only the app code is escaped. For action 3 and item 7
        // the body starts with action=3&item=7&app=.
        String form = "action=" + action + "&item=" + item + "&app=" + Uri.encode(AppSettings.getAppCode(this));
        JsonRequest.send(this, ApiUrls.getActionUrl(), form, new SubmitResponseCallback(this, null));
    }
}
