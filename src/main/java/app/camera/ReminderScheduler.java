/*
 * Rebuilds the app's calendar reminders from the saved reminder list. scheduleReminders runs on a
 * new thread: it clears earlier reminders titled with the app name and parses the JSON list from
 * ReminderSettings. Then, by the first item's frequency, it schedules one of three modes: daily
 * reminders for the rest of the current month and the next eleven, weekly reminders on each item's
 * weekday for twelve months, or monthly reminders on each item's day of month for eight months.
 * Every reminder goes through CalendarReminderHelper.addReminder at the hour and minute from
 * ReminderSettings. Months passed between methods are zero-based Calendar months; only daysInMonth
 * takes 1 to 12.
 */
package app.camera;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.e.R;

import app.settings.model.ReminderItem;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

public class ReminderScheduler {
    /**
     * Takes a 1-based month (1 = January), and any value outside 1 to 12 returns 0. Callers
     * holding a Calendar month must therefore add 1 first.
     */
    public static int daysInMonth(int year, int month) {
        // Gregorian leap rule, with && binding before ||: divisible by 4 but not by 100, or
        // divisible by 400. For example, 1900 gives February 28 days and 2000 gives 29.
        boolean isLeap = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12: {
                return 31;
            }
            case 2: {
                return (isLeap) ? 29 : 28;
            }
            case 4:
            case 6:
            case 9:
            case 11: {
                return 30;
            }
            default: {
                return 0;
            }
        }
    }

    public static void scheduleReminders(Context c) {
        // All the work runs on a new thread, so this method returns before any reminder is cleared
        // or added, and callers cannot wait for it.
        new Thread(() -> {
            // Clearing comes first, so an empty, null or unrecognized list still removes the
            // previous reminders and leaves none.
            CalendarReminderHelper.clearReminders(c,c.getString(R.string.app_name));
            Gson gson = new Gson();
            Type listType = new TypeToken<List<ReminderItem>>() {
            }.getType();
            String json = ReminderSettings.getRemindersJson();
            // Gson returns null for a null or empty JSON string, which the next check handles.
            List<ReminderItem> reminders = gson.fromJson(json, listType);
            if (reminders == null) {
                return;
            }
            if (reminders.size() == 0) {
                return;
            }
            // Only the first item's frequency is read, and the whole list is scheduled by it. A
            // frequency matching no case schedules nothing, and a null one makes the String switch
            // throw on this thread.
            String freq = reminders.get(0).frequency;
            switch (freq) {
                case "everyday": {
                    // The daily mode ignores the items' day values.
                    scheduleEveryDay(c);
                    break;
                }
                case "week": {
                    scheduleWeekly(c, reminders);
                    break;
                }
                case "month": {
                    scheduleMonthly(c, reminders);
                    break;
                }
            }
        }).start();
    }

    /**
     * Schedules each item's day of month in the current month and the seven after it, eight months
     * in all. For example, starting in November (month 10) it covers November through June of the
     * next year.
     */
    public static void scheduleMonthly(Context c, List<ReminderItem> remindings) {
        int yearForMonthly = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based: 0 is January and 11 is December.
        int monthForMonthly = Calendar.getInstance().get(Calendar.MONTH);
        for (ReminderItem item : remindings) {
            // item.day must hold a decimal number here. Otherwise Integer.valueOf throws
            // NumberFormatException, which ends the thread before later items are scheduled.
            int day = Integer.valueOf(item.day);
            // Nothing is checked against today, so days already past in the current month are
            // still scheduled. A day beyond the month's length rolls into the next month under the
            // lenient Calendar; for example, day 31 in April becomes 1 May.
            scheduleOnDate(c, yearForMonthly, monthForMonthly, day);
        }
        monthForMonthly = monthForMonthly + 1;
        // Wraps December into January of the next year; each repeated block below advances one
        // month the same way.
        if (monthForMonthly > 11) {
            monthForMonthly = 0;
            yearForMonthly = yearForMonthly + 1;
        }
        for (ReminderItem item : remindings) {
            int day = Integer.valueOf(item.day);
            scheduleOnDate(c, yearForMonthly, monthForMonthly, day);
        }
        monthForMonthly = monthForMonthly + 1;
        if (monthForMonthly > 11) {
            monthForMonthly = 0;
            yearForMonthly = yearForMonthly + 1;
        }
        for (ReminderItem item : remindings) {
            int day = Integer.valueOf(item.day);
            scheduleOnDate(c, yearForMonthly, monthForMonthly, day);
        }
        monthForMonthly = monthForMonthly + 1;
        if (monthForMonthly > 11) {
            monthForMonthly = 0;
            yearForMonthly = yearForMonthly + 1;
        }
        for (ReminderItem item : remindings) {
            int day = Integer.valueOf(item.day);
            scheduleOnDate(c, yearForMonthly, monthForMonthly, day);
        }
        monthForMonthly = monthForMonthly + 1;
        if (monthForMonthly > 11) {
            monthForMonthly = 0;
            yearForMonthly = yearForMonthly + 1;
        }
        for (ReminderItem item : remindings) {
            int day = Integer.valueOf(item.day);
            scheduleOnDate(c, yearForMonthly, monthForMonthly, day);
        }
        monthForMonthly = monthForMonthly + 1;
        if (monthForMonthly > 11) {
            monthForMonthly = 0;
            yearForMonthly = yearForMonthly + 1;
        }
        for (ReminderItem item : remindings) {
            int day = Integer.valueOf(item.day);
            scheduleOnDate(c, yearForMonthly, monthForMonthly, day);
        }
        monthForMonthly = monthForMonthly + 1;
        if (monthForMonthly > 11) {
            monthForMonthly = 0;
            yearForMonthly = yearForMonthly + 1;
        }
        for (ReminderItem item : remindings) {
            int day = Integer.valueOf(item.day);
            scheduleOnDate(c, yearForMonthly, monthForMonthly, day);
        }
        monthForMonthly = monthForMonthly + 1;
        if (monthForMonthly > 11) {
            monthForMonthly = 0;
            yearForMonthly = yearForMonthly + 1;
        }
        for (ReminderItem item : remindings) {
            int day = Integer.valueOf(item.day);
            scheduleOnDate(c, yearForMonthly, monthForMonthly, day);
        }
    }

    /**
     * A reminder on each item's weekday in every week of twelve months, starting with the current
     * one.
     */
    public static void scheduleWeekly(Context c, List<ReminderItem> remindings) {
        // Built once and shared by every reminder this method adds, whereas scheduleOnDate builds
        // its own on each call.
        String contentText = String.format("%s%s", c.getString(R.string.app_name),
                c.getString(com.common.res.def.R.string.remind));
        int yearForWeekly = Calendar.getInstance().get(Calendar.YEAR);
        int monthForWeekly = Calendar.getInstance().get(Calendar.MONTH);

        for (int index = 0; index < remindings.size(); index++) {
            // A fresh Calendar for each item, because addEachWeek changes the one it is given.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            // Only the weekday is set here; addEachWeek then sets DAY_OF_WEEK_IN_MONTH to pick
            // each occurrence within the chosen year and month.
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            // Milliseconds are not cleared, so each time keeps the millisecond part of the moment
            // this Calendar was created.
            calendar.set(Calendar.SECOND, 0);
            // Passing the intended month lets addEachWeek drop a fifth occurrence that spills into
            // the next month.
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        // Advances to the next month, wrapping 11 to 0 and adding one to the year. This step
        // repeats after each block, twelve blocks in all.
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
        monthForWeekly = monthForWeekly + 1;
        if (monthForWeekly > 11) {
            monthForWeekly = 0;
            yearForWeekly = yearForWeekly + 1;
        }
        for (int index = 0; index < remindings.size(); index++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearForWeekly);
            calendar.set(Calendar.MONTH, monthForWeekly);
            calendar.set(Calendar.DAY_OF_WEEK, weekdayToCalendarDay(remindings.get(index).day));
            calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
            calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
            calendar.set(Calendar.SECOND, 0);
            addEachWeek(c, calendar, monthForWeekly, contentText);
        }
    }

    /**
     * Schedules every remaining day of the current month, then every day of each of the next
     * eleven months.
     */
    public static void scheduleEveryDay(Context c) {
        int yearForEveryDay = Calendar.getInstance().get(Calendar.YEAR);
        int monthForEveryDay = Calendar.getInstance().get(Calendar.MONTH);
        // Today's day of month; the first pass schedules from it onward.
        int dayForEveryDay = Calendar.getInstance().get(Calendar.DATE);
        for (int monthOffset = 0; monthOffset < 12; monthOffset++) {
            // The wrap is checked at the top of each pass, after the previous pass advanced the
            // month, so month 12 becomes January of the next year before it is used.
            if (monthForEveryDay > 11) {
                monthForEveryDay = 0;
                yearForEveryDay++;
            }
            if (monthOffset == 0) {
                // daysInMonth is 1-based, hence the +1 on the zero-based Calendar month.
                int daysInCurrentMonth = daysInMonth(yearForEveryDay, monthForEveryDay + 1);
                // Includes today. For example, on the 28th of a 30-day month this gives 30 - 28 +
                // 1 = 3 days: the 28th, 29th and 30th.
                int remainingDays = daysInCurrentMonth - dayForEveryDay + 1;
                for (int k = 0; k < remainingDays; k++)
                    scheduleOnDate(c, yearForEveryDay, monthForEveryDay, dayForEveryDay + k);
            } else {
                // day runs from 0 to the month's length - 1, so every date of the month is scheduled.
                for (int day = 0; day < daysInMonth(yearForEveryDay, monthForEveryDay + 1); day++)
                    scheduleOnDate(c, yearForEveryDay, monthForEveryDay, day + 1);
            }
            monthForEveryDay++;
        }
    }

    /**
     * Adds the reminder on each day of the month that falls on the weekday already set in calendar.
     */
    private static void addEachWeek(Context c, Calendar calendar, int month, String contentText) {
        for (int week = 1; week <= 5; week++) {
            // Selects the week-th occurrence of the weekday in the month; for example, week 2 with
            // Calendar.TUESDAY is the second Tuesday.
            calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, week);
            // get recomputes the date. In a month with only four of that weekday, the fifth rolls
            // into the next month, and this check skips it. Because week 5 is the last pass, the
            // roll never affects an earlier week.
            if (calendar.get(Calendar.MONTH) == month) {
                CalendarReminderHelper.addReminder(c, c.getString(R.string.app_name), contentText, calendar.getTimeInMillis(), 10);
            }
        }
    }

    /**
     * Adds one reminder on the given date at the saved hour and minute. month is zero-based and
     * day is 1-based, and out-of-range days roll over under the lenient Calendar.
     */
    public static void scheduleOnDate(Context c, int year, int month, int day) {
        String contentText = String.format("%s%s", c.getString(R.string.app_name),
                c.getString(com.common.res.def.R.string.remind));
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, ReminderSettings.getHour());
        calendar.set(Calendar.MINUTE, ReminderSettings.getMinute());
        calendar.set(Calendar.SECOND, 0);
        // The title is the app name, the same value clearReminders in scheduleReminders uses to
        // remove earlier reminders.
        CalendarReminderHelper.addReminder(c, c.getString(R.string.app_name), contentText, calendar.getTimeInMillis(), 10);
    }

    /**
     * Accepts either the Chinese weekly label or the English three-letter abbreviation for each
     * day, matched case-sensitively. Returns the Calendar weekday constant, from SUNDAY = 1 to
     * SATURDAY = 7.
     */
    public static int weekdayToCalendarDay(String label) {
        switch (label) {
            case "每周一":
            case "Mon":
                return Calendar.MONDAY;
            case "每周二":
            case "Tue":
                return Calendar.TUESDAY;
            case "每周三":
            case "Wed":
                return Calendar.WEDNESDAY;
            case "每周四":
            case "Thu":
                return Calendar.THURSDAY;
            case "每周五":
            case "Fri":
                return Calendar.FRIDAY;
            case "每周六":
            case "Sat":
                return Calendar.SATURDAY;
            case "每周日":
            case "Sun":
                return Calendar.SUNDAY;
            // Any other label gives 0, which matches no Calendar weekday constant; a null label
            // makes the switch throw.
            default: {
                return 0;
            }
        }
    }
}
