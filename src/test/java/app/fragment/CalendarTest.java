/*
 * Tests the Add to calendar option of an item's Options dialog along its three permission paths.
 * If the permission is granted, an event is inserted. If it is not, WRITE_CALENDAR is requested at
 * once. If a rationale is pending, a dialog comes first, and its buttons either request the
 * permission or show a toast.
 */
package app.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.CalendarContract;

import com.mcigroupaustralia.gec2023.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import detail.DetailFragment;

public class CalendarTest extends ScreenTest {
    private static final String[] CALENDAR = {Manifest.permission.WRITE_CALENDAR};

    private static void addToCalendar(DetailFragment item) {
        click(item.getView(), "Options");
        // The option buttons live in the dialog's own window, so the second click searches the
        // latest dialog's decor view.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add to calendar");
    }

    @Test
    public void grantedAddsTheEventWithTitleAndDescription() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        addToCalendar(openItem("Closing panel"));
        // The shadow resolver records inserts instead of writing to a calendar; the first record
        // is the event.
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues();
        assertEquals("Closing panel", values.getAsString(CalendarContract.Events.TITLE));
        assertEquals("Four speakers answer the audience's questions on the week's themes.",
                values.getAsString(CalendarContract.Events.DESCRIPTION));
    }

    @Test
    public void notGrantedAsksForThePermission() {
        addToCalendar(openItem("Closing panel"));
        assertArrayEquals(CALENDAR, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void afterADenialTheRationaleAsksAgainOrExplains() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(CALENDAR[0], true);
        DetailFragment item = openItem("Closing panel");
        addToCalendar(item);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permission_calendar), shadowOf(rationale).getMessage().toString());
        // While the rationale is up, no permission request has been made yet.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main thread before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(CALENDAR, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        addToCalendar(item);
        // On the second attempt the rationale shows again; declining it gives a toast, not a
        // request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.permission_unable_calendar), ShadowToast.getTextOfLatestToast());
    }
}
