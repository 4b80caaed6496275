/*
 * Handles a submit request's JSON reply by hiding the loader and showing one message dialog. Code
 * 200 shows a success dialog with the server's message, and any other code shows an error dialog
 * with it. A null reply, a reply without "response", or one that cannot be read shows the generic
 * error strings. The first two dialogs use fixed English titles instead of settings strings.
 */
package app.fragment;

import com.mcigroupaustralia.gec2023.R;

import org.json.JSONObject;

import network.JsonCallback;
import util.AppLog;
import util.AppSettings;

class SubmitResponseCallback extends JsonCallback {
    final BaseActivity activity;

    SubmitResponseCallback(BaseActivity act, String cacheJson) {
        super(cacheJson);
        activity = act;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.hideLoader();

        // Checked before parsing, so a missing code goes to the generic error without relying on
        // an exception.
        if (response == null || !response.has("response")) {
            showUnknownError();
            return;
        }
        try {
            if (response.getInt("response") == 200) {
                activity.showMessageDialog("Success",
                        response.getString("message"),
                        R.drawable.loader_icon_tick, false);
            } else {
                activity.showMessageDialog("Error",
                        response.getString("message"),
                        R.drawable.loader_icon_cross, false);
            }
        } catch (Exception e) {
            // A reply without a readable "message" shows the generic error strings too.
            showUnknownError();
        }
    }

    /**
     * Shared fallback that takes the error title and the unknown-error text from the app settings.
     */
    private void showUnknownError() {
        AppSettings settings = AppSettings.getInstance(activity);
        activity.showMessageDialog(settings.getString(AppLog.errorTitleIndex),
                settings.getString(AppLog.unknownErrorIndex),
                R.drawable.loader_icon_cross, false);
    }
}
