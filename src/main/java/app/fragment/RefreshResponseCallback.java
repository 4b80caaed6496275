/*
 * Handles a refresh request's JSON reply by hiding the activity loader, reading the integer
 * "response" code, and handing that code to every added BaseFragment in the activity's fragment
 * manager. A null reply, a missing key or a non-integer value leaves the code at 0, and the
 * fragments are still called with that 0.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.util.List;

import network.JsonCallback;

class RefreshResponseCallback extends JsonCallback {
    final BaseActivity activity;

    RefreshResponseCallback(BaseActivity act, String cacheJson) {
        super(cacheJson);
        activity = act;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Hidden before parsing, so the loader goes away even when the reply is bad.
        activity.hideLoader();
        int statusCode = 0;
        try {
            if (response == null) {
                throw new Exception();
            }
            statusCode = response.getInt("response");
        } catch (Exception e) {
            // invalid response - default handling
        }

        List<Fragment> fragmentList =
                activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            // Fragments that are not added or are not a BaseFragment are skipped.
            if (fragment != null && fragment.isAdded() &&
                    fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onRefreshResponse(statusCode);
            }
        }
    }
}
