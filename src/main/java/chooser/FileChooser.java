package chooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.fragment.WebFragment;

/**
 * Picks files for a web page's file input: the activity hands the pick's result to onResult.
 */
public class FileChooser {
    /**
     * onActivityResult routes by this code, so it must differ from the activity's other request
     * codes.
     */
    public static final int REQUEST_CODE = 41;
    private final Activity activity;
    private final WebFragment fragment;
    private Intent intent;

    public FileChooser(Activity activity, WebFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void prepare() {
        // Any openable file of any type.
        intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*");
    }

    public void open() {
        // prepare must run first, or the intent is null.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Hands the picked file, or none when cancelled, to the page's waiting file input. */
    public void onResult(int resultCode, Intent data) {
        // A cancelled pick, or a result without data, counts as nothing picked.
        Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (fragment.fileCallback != null) {
            // Each waiting input gets exactly one answer. An empty array means nothing was picked,
            // and clearing the callback prevents a second answer.
            fragment.fileCallback.onReceiveValue(picked == null ? new Uri[0] : new Uri[]{picked});
            fragment.fileCallback = null;
        }
    }
}
