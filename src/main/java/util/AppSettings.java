package util;

import android.content.Context;
import android.graphics.Color;

import com.mcigroupaustralia.gec2023.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import data.ContentStore;

/**
 * The settings shipped in res/raw/settings.json: strings and colours by index, the app code and
 * the server's base URL.
 */
public final class AppSettings {
    private static AppSettings instance;
    private final JSONObject settings;

    private AppSettings(Context context) {
        // Read once. A missing or malformed file throws IllegalStateException at first use.
        try (InputStream in = context.getResources().openRawResource(R.raw.settings)) {
            settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unreadable settings", e);
        }
    }

    /**
     * Synchronized, so concurrent first calls load a single instance.
     */
    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    public static String getAppCode(Context context) {
        return getInstance(context).settings.optString("appCode");
    }

    /** The server's base URL; the settings are loaded by the time a screen makes a request. */
    static String getBaseUrl() {
        // Throws NullPointerException if getInstance has never run.
        return instance.settings.optString("baseUrl");
    }

    public String getString(int index) {
        // The index becomes a string key: 54 reads "54". A missing key gives an empty string.
        return settings.optJSONObject("strings").optString(String.valueOf(index));
    }

    public int getColor(int index) {
        // A missing or malformed colour throws IllegalArgumentException.
        return Color.parseColor(settings.optJSONObject("colors").optString(String.valueOf(index)));
    }

    public String getContentText(int section, int item, int kind) {
        return ContentStore.getContent(section, item, kind);
    }
}
