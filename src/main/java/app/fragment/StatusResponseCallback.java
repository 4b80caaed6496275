/*
 * Handles a status request's JSON reply in one of two modes, chosen at construction. With a full
 * refresh it shows a message dialog: success with the server's message for code 200, a generic
 * error for code 0, and an error with the server's message for any other code. Otherwise it passes
 * the code, without a dialog, to every added BaseFragment of the activity. In both modes the
 * loader is hidden first.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import com.mcigroupaustralia.gec2023.R;

import org.json.JSONObject;

import java.util.List;

import network.JsonCallback;
import util.AppLog;
import util.AppSettings;

class StatusResponseCallback extends JsonCallback {
    final BaseActivity activity;
    /**
     * True shows a dialog to the user; false notifies the fragments instead.
     */
    final boolean refresh;

    StatusResponseCallback(BaseActivity act, String cacheJson,
                                        boolean fullRefresh) {
        super(cacheJson);
        activity = act;
        refresh = fullRefresh;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.hideLoader();
        int statusCode = 0;
        String message = "";
        try {
            if (response == null) {
                // A null reply is sent to the catch, so it is handled like a malformed one.
                throw new Exception();
            }
            statusCode = response.getInt("response");
            // If "message" is missing after a valid code, the catch resets the code to 0, so
            // {"response":200} with no message gives the generic error.
            message = response.getString("message");
        } catch (Exception e) {
            // invalid response - default handling
            statusCode = 0;
        }
        AppSettings settings = AppSettings.getInstance(activity);
        if (refresh) {
            if (statusCode == 200) {
                activity.showMessageDialog(settings.getString(AppLog.successTitleIndex),
                        message, R.drawable.loader_icon_tick
                        , false);
            } else if (statusCode == 0) {
                // unknown error or internal code
                activity.showMessageDialog(settings.getString(AppLog.errorTitleIndex),
                        settings.getString(AppLog.unknownErrorIndex),
                        R.drawable.loader_icon_cross, false);
            } else {
                // Any other code, for example 404 or 500, shows the server's message under the
                // error title.
                activity.showMessageDialog(settings.getString(AppLog.errorTitleIndex),
                        message, R.drawable.loader_icon_cross, false);
            }
        } else {
            // Every fragment that is added and is a BaseFragment gets the code, including 0.
            List<Fragment> fragmentList =
                    activity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && fragment.isAdded() &&
                        fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onStatusResponse(statusCode);
                }
            }
        }
    }
}
