/*
 * Keeps calendars, events and reminders as three public lists of ContentValues, picked by the
 * first segment of the URI, so tests read directly what the scheduler wrote. Insert copies the
 * values and adds a running _ID, query returns only those ids, and delete removes the events whose
 * title matches together with their reminders; update and getType do nothing. The data methods are
 * synchronized on the provider so writes from the scheduler's thread do not interleave.
 */
package app.camera;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform's calendar provider as a test registers it: calendars, events and their reminders in memory.
 */
public class TestCalendarProvider extends ContentProvider {
    /**
     * Each row holds the inserted values plus its _ID.
     */
    public final List<ContentValues> calendars = new ArrayList<>();
    public final List<ContentValues> events = new ArrayList<>();
    public final List<ContentValues> reminders = new ArrayList<>();
    /**
     * One counter serves all three tables, so ids are unique across them: a calendar inserted
     * first gets 1 and the next event 2.
     */
    private long nextId = 1;

    private List<ContentValues> table(Uri uri) {
        // Any first segment other than calendars or events, such as reminders, falls to the
        // reminders list.
        switch (uri.getPathSegments().get(0)) {
            case "calendars":
                return calendars;
            case "events":
                return events;
            default:
                return reminders;
        }
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up: the lists start empty.
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The cursor has only the _ID column and lists every row of the table, whatever
        // projection, selection or order is asked.
        MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
        for (ContentValues row : table(uri)) {
            cursor.addRow(new Object[]{row.getAsLong(CalendarContract.Calendars._ID)});
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> table = table(uri);
        // Copying keeps later changes to the caller's values out of the stored row.
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        // Events and reminders are read back through the same _ID column name.
        row.put(CalendarContract.Calendars._ID, id);
        table.add(row);
        // The returned URI ends in the new id, which a caller can parse to link reminders to the
        // event.
        return ContentUris.withAppendedId(uri, id);
    }

    /** Deletes the events whose title is the one argument, and their reminders. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        // Iterates a copy so events can be removed inside the loop; the URI and selection are
        // ignored and args must hold the title first.
        for (ContentValues event : new ArrayList<>(events)) {
            if (args[0].equals(event.getAsString(CalendarContract.Events.TITLE))) {
                events.remove(event);
                // Reminders point to their event through EVENT_ID, compared as Long with the
                // event's _ID.
                reminders.removeIf(r -> r.getAsLong(CalendarContract.Reminders.EVENT_ID)
                        .equals(event.getAsLong(CalendarContract.Events._ID)));
                count++;
            }
        }
        // The count covers events only, not the reminders removed with them.
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report zero rows.
        return 0;
    }
}
