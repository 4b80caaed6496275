/*
 * Builds a WebFragment whose arguments carry the page title and URL, then pushes it into the given
 * container through the activity.
 */
package util;

import android.os.Bundle;

import app.MainActivity;
import app.fragment.BaseFragment;
import app.fragment.WebFragment;

/**
 * Opens web pages inside the app.
 */
public final class WebNavigator {
    private WebNavigator() {
    }

    public static void openWebPage(MainActivity activity, String title, String url, int containerId) {
        Bundle args = new Bundle();
        args.putString(BaseFragment.ARG_TITLE, title);
        args.putString(WebFragment.ARG_URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        activity.pushFragment(fragment, containerId, true);
    }
}
