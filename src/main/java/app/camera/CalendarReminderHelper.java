/*
 * Writes hour-long events with an alert into the Android calendar provider and deletes them again
 * by title. addReminder first resolves a calendar id through findOrCreateCalendar, which takes the
 * first calendar the provider lists or inserts a local one as a sync adapter. It then inserts the
 * event, parses the new event id from the returned URI, and inserts a reminder row for that id.
 * clearReminders matches on the exact title, so the titles passed to addReminder are the only key
 * for removing those events later.
 */
package app.camera;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 在系统日历中写入和清除带提醒的日程。
 */
public class CalendarReminderHelper {
    /**
     * Used as calendar name, account name, display name and owner of the calendar this class
     * creates, and again in the sync-adapter URI, where it must match the account name in the
     * values.
     */
    private static final String ACCOUNT_NAME = "heart_rate";

    /**
     * The first calendar the provider lists, or a local one created for the app when there is none; -1 if neither.
     */
    private static long findOrCreateCalendar(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // Try-with-resources closes the cursor before any insert. A null cursor is allowed here
        // and simply falls through to creating a calendar.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // Only _ID is projected, so column 0 is the id. With no selection or sort order, the
            // calendar chosen is whichever row the provider returns first.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.RED);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Creating a calendar needs the caller-is-sync-adapter flag plus the same account name and
        // type as query parameters; a plain insert on the calendars URI is refused by the
        // provider.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // parseId reads the trailing number of the returned URI. A null result becomes -1, which
        // addReminder treats as "no calendar".
        return created == null ? -1 : ContentUris.parseId(created);
    }

    /**
     * Writes an hour-long event starting at startMillis with an alert minutesBefore it starts.
     */
    public static void addReminder(Context context, String title, String description, long startMillis, int minutesBefore) {
        long calendarId = findOrCreateCalendar(context);
        // No event is written when no calendar could be found or created.
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // 60 * 60 * 1000 = 3,600,000 ms, which fits in an int before it is widened for the long
        // addition; a start at 09:00 ends at 10:00.
        event.put(CalendarContract.Events.DTEND, startMillis + 60 * 60 * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone for events that are not all-day, so the device default
        // is given.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        // A failed event insert leaves nothing to attach a reminder to, so the method stops here.
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // Links the reminder to the event just inserted. With minutesBefore 15 and a 09:00 start,
        // the alert fires at 08:45.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(CalendarContract.Reminders.MINUTES, minutesBefore);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * Deletes every event with this title; the provider deletes their reminders with them.
     */
    public static void clearReminders(Context context, String title) {
        // The selection is not limited to a calendar id, so same-titled events in any calendar are
        // removed as well.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?", new String[]{title});
    }
}
