/*
 * Checks ReminderScheduler.scheduleReminders against TestCalendarProvider registered under the
 * platform calendar authority. Each test saves a time of 3:45 PM and a JSON list of ReminderItem
 * values, starts the scheduler and polls the provider until the expected number of events appears,
 * since the scheduler writes from its own thread. Events are then checked for title, start time, a
 * 10-minute alert and which days were picked, and a later run with an empty list must delete only
 * the app's own events.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.provider.CalendarContract;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.model.ReminderItem;
import lib.app.main.settings.util.ReminderPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ReminderSchedulerTest {
    private Application app;
    private TestCalendarProvider calendar;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registering under CalendarContract.AUTHORITY sends the scheduler's content-resolver
        // calls to these lists; setUp runs per test, so each test starts with empty lists.
        calendar = Robolectric.setupContentProvider(TestCalendarProvider.class, CalendarContract.AUTHORITY);
        // 3:45 PM on NoticeActivity's wheels: hour position 2, minute position 45, the second half of the day.
        ReminderPrefs.setHour(2);
        ReminderPrefs.setMinute(45);
        ReminderPrefs.setAmPmIndex(1);
    }

    /** Saves the items as NoticeActivity does, schedules them and waits for the scheduler's own thread. */
    private void scheduleAndWait(int expectedEvents, ReminderItem... items) throws InterruptedException {
        ReminderPrefs.setSavedFrequencies(new Gson().toJson(Arrays.asList(items)));
        ReminderScheduler.scheduleReminders(app);
        // Polls up to 200 times at 50 ms, about 10 seconds, and stops once the count matches.
        for (int i = 0; i < 200 && calendar.events.size() != expectedEvents; i++) {
            Thread.sleep(50);
        }
        // The extra wait lets surplus events written after the count first matched still show in
        // the assertion below.
        Thread.sleep(100);
        assertEquals(expectedEvents, calendar.events.size());
    }

    private List<Calendar> schedule(int expectedEvents, ReminderItem... items) throws InterruptedException {
        scheduleAndWait(expectedEvents, items);
        // Reminder rows must match the event count, one alert per event in total.
        assertEquals(expectedEvents, calendar.reminders.size());
        List<Calendar> starts = new ArrayList<>();
        // Iterates a copy of the provider's list, which the scheduler's thread may still touch.
        for (ContentValues event : new ArrayList<>(calendar.events)) {
            assertEquals("心率测量", event.getAsString(CalendarContract.Events.TITLE));
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
            // Hour position 2 with PM reads as 15 in the 24-hour field.
            assertEquals(15, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(45, start.get(Calendar.MINUTE));
            starts.add(start);
        }
        for (ContentValues reminder : calendar.reminders) {
            assertEquals(10, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
        }
        return starts;
    }

    /** How many days of this month and the eleven after it pass the test. */
    private static int days(Predicate<Calendar> counted) {
        // Starts on the first of this month and ends twelve months later, so the range is this
        // month and the eleven after it.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) day.clone();
        end.add(Calendar.MONTH, 12);
        int count = 0;
        // Stepping day by day takes month lengths and leap years into account without arithmetic.
        for (; day.before(end); day.add(Calendar.DATE, 1)) {
            count += counted.test(day) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void everyDayFromTodayToTheEndOfTheTwelfthMonth() throws InterruptedException {
        Calendar today = Calendar.getInstance();
        // Counts the days of the range not before today: on the 20th of a 30-day month, days 20 to
        // 30 count plus every day of the next eleven months.
        List<Calendar> starts = schedule(days(day -> day.get(Calendar.MONTH) != today.get(Calendar.MONTH)
                || day.get(Calendar.DAY_OF_MONTH) >= today.get(Calendar.DAY_OF_MONTH)),
                new ReminderItem("everyday", "每天"));
        // The first event falls on today whatever the current time of day is.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), starts.get(0).get(Calendar.DAY_OF_MONTH));
        Calendar last = starts.get(starts.size() - 1);
        // The last event lands on the final day of the eleventh month after this one.
        assertEquals(last.getActualMaximum(Calendar.DAY_OF_MONTH), last.get(Calendar.DAY_OF_MONTH));
        // The scheduler creates exactly one calendar row for its events.
        assertEquals(1, calendar.calendars.size());
    }

    @Test
    public void chosenWeekdaysInEveryWeekOfTwelveMonths() throws InterruptedException {
        // Two week items must give every Monday and Wednesday of the same twelve-month range.
        List<Calendar> starts = schedule(days(day -> day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY
                || day.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY), new ReminderItem("week", "每周一"), new ReminderItem("week", "每周三"));
        for (Calendar start : starts) {
            int weekday = start.get(Calendar.DAY_OF_WEEK);
            assertTrue(weekday == Calendar.MONDAY || weekday == Calendar.WEDNESDAY);
        }
    }

    @Test
    public void chosenMonthDaysInEachOfEightMonths() throws InterruptedException {
        // Two month items give 16 events: the 3rd and the 17th in each of eight months.
        List<Calendar> starts = schedule(16, new ReminderItem("month", "3"), new ReminderItem("month", "17"));
        int month = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < starts.size(); i++) {
            // Even indexes are the 3rd and odd ones the 17th; pair i/2 falls i/2 months after the
            // current one, wrapping by % 12, so from December (11) pair 1 is January (0).
            assertEquals(i % 2 == 0 ? 3 : 17, starts.get(i).get(Calendar.DAY_OF_MONTH));
            assertEquals((month + i / 2) % 12, starts.get(i).get(Calendar.MONTH));
        }
    }

    @Test
    public void anEmptyListOnlyClearsTheAppsEvents() throws InterruptedException {
        // Fills the calendar with the app's 16 events and their reminders first.
        schedule(16, new ReminderItem("month", "3"), new ReminderItem("month", "17"));
        ContentValues other = new ContentValues();
        other.put(CalendarContract.Events.TITLE, "其他日程");
        // An event with another title stands for one the user made.
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, other);
        // An empty list is saved as "[]", and the run must leave exactly that one event.
        scheduleAndWait(1);
        assertEquals("其他日程", calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        // Deleting the app's events also removed all their reminders.
        assertTrue(calendar.reminders.isEmpty());
    }
}
