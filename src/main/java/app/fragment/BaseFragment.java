/*
 * Builds each screen's frame: a 160 dp header in settings colour 9 with a title bar in colour 8
 * below it, inside a RelativeLayout that subclasses fill through createMainView from a posted
 * runnable. Arguments carry the section, item and title; without arguments these fall back to 0 or
 * an empty string. Item taps push a DetailFragment into the same container with a back stack
 * entry, and actions go to the activity's submitAction. The click and runnable helpers receive
 * this fragment and read its package-visible fields.
 */
package app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import app.MainActivity;
import detail.DetailFragment;
import model.EventItem;
import util.AppSettings;
import util.ViewUtils;
import widget.HeaderView;
import widget.OptionsDialog;

/**
 * A screen with a header image and a title bar above the main view that subclasses build. It
 * creates this package's listeners for the screens in other packages.
 */
public abstract class BaseFragment extends Fragment {
    public static final String ARG_SECTION = "section";
    public static final String ARG_ITEM = "item";
    public static final String ARG_TITLE = "title";

    /**
     * Holds the id of the view this screen sits in, or 0 without one; openItem pushes the next
     * screen into it.
     */
    protected int containerId;
    protected int footerId;
    protected RelativeLayout mainLayout;
    protected HeaderView headerView;
    protected View headerBar;
    protected View toolbar;
    protected TextView emptyView;
    int tapCount;
    /**
     * Holds the header's height in px, measured by PullRefreshPreDrawListener and read by
     * PullRefreshScrollListener to pin the bar.
     */
    int headerHeight;
    /**
     * Kept on the fragment, which outlives its views on the back stack, so a rebuilt view knows it
     * was built before.
     */
    private boolean viewBuilt;

    public abstract void createMainView(RelativeLayout layout);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        AppSettings settings = AppSettings.getInstance(context);
        containerId = container == null ? 0 : container.getId();
        mainLayout = new RelativeLayout(context);
        headerView = new HeaderView(context);
        View header = headerView.getView();
        header.setId(View.generateViewId());
        header.setBackgroundColor(settings.getColor(9));
        mainLayout.addView(header, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(160, context)));

        TextView bar = new TextView(context);
        bar.setText(getTitle());
        bar.setTextSize(20);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(settings.getColor(8));
        int padding = ViewUtils.dpToPx(16, context);
        bar.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.BELOW, header.getId());
        mainLayout.addView(bar, barParams);
        headerBar = bar;

        // Back from the back stack: the view is built again without animation or reload.
        if (viewBuilt) {
            mainLayout.post(new DelayedViewBuilder(this));
        } else {
            viewBuilt = true;
            // Header and bar stay hidden until the posted builder runs; posting delays that until
            // the layout is attached.
            header.setVisibility(View.INVISIBLE);
            bar.setVisibility(View.INVISIBLE);
            mainLayout.post(new ViewBuilderRunnable(this));
        }
        return mainLayout;
    }

    protected String getTitle() {
        // A missing title gives an empty bar rather than null text.
        return getArguments() == null ? "" : getArguments().getString(ARG_TITLE, "");
    }

    protected void onMainViewBuilt() {
    }

    public int getSectionId() {
        return getArguments() == null ? 0 : getArguments().getInt(ARG_SECTION);
    }

    public int getItemId() {
        return getArguments() == null ? 0 : getArguments().getInt(ARG_ITEM);
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /** Sends the action for the item to the server. */
    public void handleAction(int action, Integer id, Object data) {
        ((BaseActivity) getActivity()).submitAction(action, id);
    }

    /** Pushes the item screen of this section's item. */
    public void openItem(int id) {
        Bundle args = new Bundle();
        // The section comes from this screen, so a subclass that overrides getSectionId passes its
        // own.
        args.putInt(ARG_SECTION, getSectionId());
        args.putInt(ARG_ITEM, id);
        DetailFragment detail = new DetailFragment();
        detail.setArguments(args);
        // Added to the back stack so Back returns here; viewBuilt then sends the rebuilt view down
        // the second-time path.
        getMainActivity().pushFragment(detail, containerId, true);
    }

    public void onImageTapped(ImageView image) {
        Toast.makeText(getActivity(), AppSettings.getAppCode(getActivity()), Toast.LENGTH_SHORT).show();
    }

    public void onJsonResponse(JSONObject response) {
    }

    public void onStatusResponse(int statusCode) {
    }

    /**
     * A refresh answer is treated exactly like a status answer unless a subclass overrides this.
     */
    public void onRefreshResponse(int statusCode) {
        onStatusResponse(statusCode);
    }

    public void showEmptyView(String title, String message, int iconRes) {
        // Only one empty view exists at a time, because the previous one is removed first.
        if (emptyView != null) {
            mainLayout.removeView(emptyView);
        }
        emptyView = new TextView(getActivity());
        // A null title shows the message alone; otherwise the title, a line break, then the
        // message.
        emptyView.setText(title == null ? message : title + "\n" + message);
        emptyView.setGravity(Gravity.CENTER);
        // Places the icon above the text.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.addView(emptyView, params);
    }

    protected View.OnClickListener detailListener() {
        return new DetailClickListener(this);
    }

    protected View.OnClickListener actionListener() {
        return new ItemClickListener(this);
    }

    protected View.OnClickListener resultsListener() {
        return new ResultsClickListener(this);
    }

    protected void countTaps(ImageView image) {
        // Replaces any click listener the image already had.
        image.setOnClickListener(new ClickCounterListener(this, image));
    }

    protected void showNoDataImage(ImageView image) {
        // Posted so that it runs after the image is laid out.
        image.post(new NoDataImageRunnable(this, image));
    }

    protected void showEventOptions(EventItem item) {
        OptionsDialog dialog = new OptionsDialog(getActivity(), item.getTitle());
        // This is the dialog's only option; its listener gets both the dialog and the item.
        dialog.addOption("Add to calendar", new CalendarClickListener(this, dialog, item));
        dialog.show();
    }
}
