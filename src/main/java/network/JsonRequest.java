/*
 * Runs each request on a new thread. fetch returns the body or null, and parse turns it into a
 * JSONObject or null. The result is then cached, or replaced from the cache, before a Handler
 * posts it to the callback on the main looper. The cache lives in the app's private "json_cache"
 * preferences, keyed by the callback's cacheKey.
 */
package network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import util.AppLog;

/**
 * Sends HTTP requests on a background thread and answers their JsonCallback on the main thread.
 */
public final class JsonRequest {
    private JsonRequest() {
    }

    public static void get(Context context, String url, JsonCallback callback) {
        send(context, url, null, callback);
    }

    /** POSTs the form body when there is one; each JSON answer is cached under the callback's key. */
    public static void send(Context context, String url, String body, JsonCallback callback) {
        SharedPreferences cache = context.getApplicationContext()
                .getSharedPreferences("json_cache", Context.MODE_PRIVATE);
        // Built on the calling thread, and bound to the main looper, so the answer reaches the
        // main thread whichever thread sends.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject response = parse(fetch(url, body));
            if (callback.cacheKey != null) {
                if (response != null) {
                    // apply writes in the background, so the answer isn't delayed by it.
                    cache.edit().putString(callback.cacheKey, response.toString()).apply();
                } else {
                    // Reached only on failure; a key that was never written gives null again.
                    response = parse(cache.getString(callback.cacheKey, null));
                }
            }
            // Lambdas need an effectively final copy of the reassigned response.
            JSONObject answer = response;
            main.post(() -> callback.onResponse(answer));
        }).start();
    }

    private static String fetch(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in ms: 5 s to connect and 10 s to read.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // Without a body, the connection stays a GET.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // For an HTTP error status getInputStream throws IOException, so the caller gets null.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            AppLog.error("Request failed: " + url + " " + e.getMessage());
            return null;
        }
    }

    private static JSONObject parse(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
