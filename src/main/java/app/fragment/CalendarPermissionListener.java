/*
 * Positive button of the calendar permission explanation dialog, which asks again for
 * write-calendar permission through the owning listener's fragment, using the same request code 16
 * as the direct request.
 */
package app.fragment;

import android.Manifest;
import android.content.DialogInterface;

class CalendarPermissionListener implements DialogInterface.OnClickListener {
    final CalendarClickListener owner;

    CalendarPermissionListener(CalendarClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR},
                16);
    }

}
