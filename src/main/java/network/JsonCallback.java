package network;

import org.json.JSONObject;

/**
 * Answer of a JsonRequest, on the main thread: the server's JSON, else the answer last cached
 * under cacheKey (none when the key is null), else null.
 */
public abstract class JsonCallback {
    /**
     * null means no caching: a failed request answers null.
     */
    final String cacheKey;

    protected JsonCallback(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public abstract void onResponse(JSONObject response);
}
