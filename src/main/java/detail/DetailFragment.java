/*
 * Either shows a given text alone, when setContent ran before the view was built, or builds an
 * item's screen from ContentStore: its summary (kind 3) and four buttons tagged with the item id.
 * The title comes from setContent or from the item's title text (kind 1).
 */
package detail;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.view.View;
import android.widget.TextView;

import app.fragment.ScrollableFragment;
import data.ContentStore;
import model.EventItem;
import util.AppSettings;
import util.ViewUtils;

/**
 * The item screen of a section's item (its summary and buttons), or, given content, a page that
 * shows that content.
 */
public class DetailFragment extends ScrollableFragment {
    private String content;
    private String title;

    /** kind: which of the item's texts the content is. */
    public void setContent(String content, int kind, String title) {
        this.content = content;
        this.title = title;
    }

    @Override
    protected String getTitle() {
        // This can be null when the item's title has not been downloaded.
        return title != null ? title
                : AppSettings.getInstance(getActivity()).getContentText(getSectionId(), getItemId(), 1);
    }

    @Override
    public void createMainView(RelativeLayout layout) {
        super.createMainView(layout);
        if (content != null) {
            // Given content replaces the whole item layout, buttons included.
            addText(content);
            return;
        }
        int section = getSectionId();
        int item = getItemId();
        addText(ContentStore.getContent(section, item, 3));
        addButton("Details", detailListener());
        addButton("Action", actionListener());
        addButton("Results", resultsListener());
        // The event is built at tap time from the title and the details text (kind 2).
        addButton("Options", v -> showEventOptions(
                new EventItem(getTitle(), ContentStore.getContent(section, item, 2))));
        countTaps(headerView.getView());
        // The server's items carry no image.
        showNoDataImage(headerView.getView());
    }

    private void addText(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        int padding = ViewUtils.dpToPx(16, getActivity());
        view.setPadding(padding, padding, padding, padding);
        contentLayout.addView(view);
    }

    private void addButton(String label, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(label);
        // The tag carries the item id for the listeners.
        button.setTag(getItemId());
        button.setOnClickListener(listener);
        contentLayout.addView(button);
    }
}
