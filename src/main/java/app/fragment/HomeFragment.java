/*
 * Shows the first downloaded section's items as tappable rows, drawing from ContentStore right
 * away and again after each download. The posted build calls load, which fetches the content with
 * cache key "content". A pull asks for status without the loader, and only a 200 triggers a
 * reload. Non-null answers reach ContentStore even while the screen is away, and the rows follow
 * when the view is next built.
 */
package app.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcigroupaustralia.gec2023.R;

import org.json.JSONArray;
import org.json.JSONObject;

import data.ContentStore;
import network.JsonRequest;
import util.ApiUrls;
import util.AppLog;
import util.AppSettings;
import util.ViewUtils;

/**
 * The home screen: the items of the first section that the app downloaded. A pull asks the server
 * for its status and, on 200, downloads the content again.
 */
public class HomeFragment extends PullRefreshFragment {

    @Override
    protected int getHeaderOffset() {
        return 0;
    }

    @Override
    public int getSectionId() {
        // The first section's own id overrides the arguments, so openItem passes it on; this is 0
        // before any download.
        JSONObject section = ContentStore.getSection(0);
        return section == null ? 0 : section.optInt("id");
    }

    @Override
    public void createMainView(RelativeLayout layout) {
        super.createMainView(layout);
        // Shows whatever ContentStore already holds before the download answers.
        showItems();
    }

    @Override
    protected void onMainViewBuilt() {
        load();
    }

    @Override
    public void onRefresh() {
        ((BaseActivity) getActivity()).requestStatus(false);
    }

    @Override
    public void onStatusResponse(int statusCode) {
        // Stops the pull indicator for any status code.
        swipeRefresh.setRefreshing(false);
        if (statusCode == 200) {
            load();
        }
    }

    @Override
    public void onJsonResponse(JSONObject response) {
        if (response != null) {
            // Stored even when the screen is not added, so the next build shows it.
            ContentStore.setContent(response);
        }
        // Away on the back stack, the list is shown again when the view is built again.
        if (!isAdded()) {
            return;
        }
        // The response is null only when both the request and the cached copy failed.
        if (response == null) {
            showEmptyView(null, AppSettings.getInstance(getActivity()).getString(AppLog.unknownErrorIndex),
                    R.drawable.no_data);
        } else {
            showItems();
        }
    }

    private void load() {
        JsonRequest.get(getActivity(), ApiUrls.getContentUrl(), new JsonResponseCallback(this, "content"));
    }

    private void showItems() {
        JSONObject section = ContentStore.getSection(0);
        if (section == null) {
            // With nothing downloaded yet, the screen keeps whatever it already showed.
            return;
        }
        if (emptyView != null) {
            mainLayout.removeView(emptyView);
            emptyView = null;
        }
        ((TextView) headerBar).setText(section.optString("title"));
        // Rows are rebuilt from scratch, so repeated answers don't duplicate them.
        contentLayout.removeAllViews();
        JSONArray items = section.optJSONArray("items");
        int padding = ViewUtils.dpToPx(16, getActivity());
        for (int i = 0; items != null && i < items.length(); i++) {
            TextView row = new TextView(getActivity());
            row.setText(items.optJSONObject(i).optString("title"));
            row.setTextSize(18);
            row.setPadding(padding, padding, padding, padding);
            // The tag carries the item id for TagClickListener.
            row.setTag(items.optJSONObject(i).optInt("id"));
            row.setOnClickListener(new TagClickListener(this));
            contentLayout.addView(row);
        }
    }
}
