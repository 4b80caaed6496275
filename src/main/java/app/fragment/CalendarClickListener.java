/*
 * Handles the add-to-calendar option of an options dialog by closing the dialog and then either
 * adding the event item's title and description to the calendar or asking for write-calendar
 * permission. If the user has refused before, an explanation dialog comes first. Its positive
 * button (CalendarPermissionListener) asks again, and its negative button (CalendarDeniedListener)
 * shows a toast. This listener does not add the event after a grant; it only sends the request
 * with code 16.
 */
package app.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.mcigroupaustralia.gec2023.R;

import model.EventItem;
import permission.PermissionCompat;
import util.CalendarHelper;
import widget.OptionsDialog;

class CalendarClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    final OptionsDialog dialog;
    final EventItem item;

    CalendarClickListener(BaseFragment fragment, OptionsDialog dialog, EventItem item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the options dialog is gone whichever path follows, including the
        // explanation dialog.
        dialog.dismiss();
        if (PermissionCompat.checkPermission(fragment.getActivity(),
                Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            // request, and if already denied explain that they should reconsider
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
                // Both button listeners keep a reference to this listener so they can reach its
                // fragment.
                new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(R.string.permission_denied)
                        .setMessage(R.string.permission_calendar)
                        .setPositiveButton(R.string.permission_yes,
                                new CalendarPermissionListener(this))
                        .setNegativeButton(R.string.permission_no,
                                new CalendarDeniedListener(this))
                        .create()
                        .show();
            } else {
                // request directly without an explanation
                fragment.requestPermissions(
                        new String[]{Manifest.permission.WRITE_CALENDAR},
                        16);
            }
        } else {
            // Reached only when the permission is already granted.
            CalendarHelper.addEvent(fragment.getActivity(), item.getTitle(), item.getDescription());
        }
    }
}
