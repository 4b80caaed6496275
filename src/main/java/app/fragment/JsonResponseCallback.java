/*
 * JSON callback that passes each response straight to the fragment's JSON handler; the cache
 * string goes to the base callback.
 */
package app.fragment;

import org.json.JSONObject;

import network.JsonCallback;

class JsonResponseCallback extends JsonCallback {
    final BaseFragment fragment;

    JsonResponseCallback(BaseFragment fragment, String cacheJson) {
        super(cacheJson);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        fragment.onJsonResponse(response);
    }
}
