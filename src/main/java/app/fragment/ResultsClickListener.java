/*
 * Opens a results web page in the fragment's container. The URL is the results format filled with
 * the clicked view's tag and then the app code, formatted in the English locale so the digits do
 * not depend on the device locale.
 */
package app.fragment;

import android.view.View;

import java.util.Locale;

import util.ApiUrls;
import util.AppSettings;
import util.WebNavigator;

class ResultsClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    ResultsClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String formattedUrl = String.format(Locale.ENGLISH,
            ApiUrls.getResultsUrl(),
            v.getTag(),
            AppSettings.getAppCode(fragment.getActivity()));

        WebNavigator.openWebPage(fragment.getMainActivity(),
            "Results",
            formattedUrl,
            fragment.containerId);
    }
}
