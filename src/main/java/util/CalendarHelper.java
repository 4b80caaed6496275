package util;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.CalendarContract.Events;
import android.text.format.DateUtils;

import java.util.TimeZone;

/**
 * Adds events to the device calendar.
 */
public final class CalendarHelper {
    private CalendarHelper() {
    }

    /** Adds a one-hour event from now to the first calendar of the device. */
    public static void addEvent(Activity activity, String title, String description) {
        long start = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        // Calendar id 1 is fixed. Inserting needs calendar write permission, or the provider
        // throws SecurityException.
        values.put(Events.CALENDAR_ID, 1);
        values.put(Events.TITLE, title);
        values.put(Events.DESCRIPTION, description);
        values.put(Events.DTSTART, start);
        // Ends one hour after start.
        values.put(Events.DTEND, start + DateUtils.HOUR_IN_MILLIS);
        // The calendar provider requires a time zone for events that are not all-day.
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        activity.getContentResolver().insert(Events.CONTENT_URI, values);
    }
}
