package app.camera;

import lib.app.main.settings.util.ReminderPrefs;

/**
 * The saved reminders as ReminderScheduler reads them, with the picked time on the 24-hour clock.
 */
public class ReminderSettings {

    public static String getRemindersJson() {
        return ReminderPrefs.getSavedFrequencies();
    }

    /**
     * The hour wheel shows 1 to 12, so its position plus one is the hour on the 12-hour clock; 12 AM is midnight and
     * 12 PM noon.
     */
    public static int getHour() {
        // Position 11 with AM gives (11 + 1) % 12 + 0 = 0; position 0 with PM gives 1 + 12 = 13.
        return (ReminderPrefs.getHour() + 1) % 12 + (ReminderPrefs.getAmPmIndex() == 1 ? 12 : 0);
    }

    public static int getMinute() {
        return ReminderPrefs.getMinute();
    }
}
