/*
 * Tests an item screen opened from a home row: its text and header title, back navigation, the
 * Details screen, the three outcomes of the Action request, the app code shown on the third
 * header-image tap, and the menu refresh's status message.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.ImageView;

import com.mcigroupaustralia.gec2023.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import detail.DetailFragment;
import util.AppSettings;

public class ItemScreenTest extends ScreenTest {

    @Test
    public void rowOpensItsItemAndBackShowsTheListAgain() {
        DetailFragment item = openItem("Networking lunch");
        // 102 is the lunch item's id in the stub data file.
        assertEquals(102, item.getItemId());
        assertNotNull(find(item.getView(), "Garden terrace, 12:30."));
        assertNotNull(find(item.headerBar, "Networking lunch"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        HomeFragment home = (HomeFragment) screen();
        // Back returns to home, which is polled until its three rows show again.
        await(() -> home.contentLayout.getChildCount() == 3);
    }

    @Test
    public void detailsShowTheItemsDetails() {
        click(openItem("Closing panel").getView(), "Details");
        DetailFragment detail = (DetailFragment) screen();
        assertNotNull(find(detail.getView(), "Four speakers answer the audience's questions on the week's themes."));
        assertNotNull(find(detail.headerBar, "Closing panel"));
    }

    @Test
    public void actionShowsTheServersAnswerOrTheGenericError() throws Exception {
        DetailFragment item = openItem("Opening keynote");
        click(item.getView(), "Action");
        // The server echoes the action value the app posted and counts actions per item, so the
        // first action reports 1.
        assertMessage("Success", "Action 550 recorded for Opening keynote (1 so far)");

        // Renumbering the item in the served file makes id 101 unknown; the app shows the server's
        // 404 message under an Error title.
        Files.writeString(data, Files.readString(data).replace("101", "111"));
        click(item.getView(), "Action");
        assertMessage("Error", "Unknown item 101");

        // With no server the app shows its generic error strings 301 and 54 from AppSettings.
        stopServer();
        click(item.getView(), "Action");
        AppSettings strings = AppSettings.getInstance(activity);
        assertMessage(strings.getString(301), strings.getString(54));
    }

    @Test
    public void thirdTapOnTheHeaderImageShowsTheAppCode() {
        ImageView image = openItem("Opening keynote").headerView.getView();
        assertEquals(R.drawable.no_data, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        image.performClick();
        // Two taps show nothing; only the third shows the app code toast.
        assertNull(ShadowToast.getLatestToast());
        image.performClick();
        assertEquals("APP01", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuRefreshShowsTheServersStatusOrTheUnknownError() {
        launch();
        // Menu item 0 is the refresh; the stub status counts all items and sections in the file.
        shadowOf(activity).clickMenuItem(0);
        assertMessage("Success", "Content is up to date: 3 items in 1 sections");

        stopServer();
        shadowOf(activity).clickMenuItem(0);
        AppSettings strings = AppSettings.getInstance(activity);
        assertMessage(strings.getString(301), strings.getString(54));
    }

    /** Waits for the answer's dialog; the loader that the request showed is gone by then. */
    private void assertMessage(String title, String message) {
        // ProgressDialog is an AlertDialog too, so without this check the loader could pass as the
        // answer.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // get() fails the test if the request never showed a loader.
        Dialog loader = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof ProgressDialog).findFirst().get();
        assertFalse(loader.isShowing());
        // Dismissed so a later call does not match this dialog.
        dialog.dismiss();
    }
}
