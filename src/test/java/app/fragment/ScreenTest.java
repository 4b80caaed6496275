/*
 * Gives each screen test a fresh stub server over a private copy of the stub data, plus an empty
 * ContentStore. Its helpers launch MainActivity, click views found by their text, and poll the
 * main looper while background requests finish. The server is stopped after each test.
 */
package app.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import app.MainActivity;
import data.ContentStore;
import detail.DetailFragment;
import server.ContentServer;

/**
 * Runs the app's screens against the stub server, which serves a copy of its data file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Tests edit this copy to change what the server answers next.
     */
    Path data;
    ContentServer server;
    MainActivity activity;

    @Before
    public void startServer() throws IOException {
        data = Files.createTempFile("content", ".json");
        Files.copy(Paths.get("stubs/data/content.json"), data, StandardCopyOption.REPLACE_EXISTING);
        server = new ContentServer(data);
        // Resets ContentStore so no content carries over from an earlier test.
        ContentStore.setContent(new JSONObject());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Starts the launcher; waits until the home screen lists what it got, or says it got nothing. */
    HomeFragment launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) screen();
        await(() -> home.contentLayout != null
                && (home.contentLayout.getChildCount() > 0 || home.emptyView != null));
        return home;
    }

    DetailFragment openItem(String title) {
        click(launch().getView(), title);
        // The clicked row replaces the fragment in the content container, which screen() returns.
        return (DetailFragment) screen();
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static void click(View root, String text) {
        find(root, text).performClick();
        // Idling runs what the click posted before the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows that text, or null. */
    static TextView find(View root, String text) {
        // contentEquals compares characters, as getText may return a Spannable rather than a
        // String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Depth-first in child order; the first match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main thread until the condition holds: answers come from a background thread. */
    static void await(BooleanSupplier condition) {
        // Fails after 10 seconds; the 20 ms sleep between polls gives the background thread time
        // to deliver.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
