/*
 * Keeps the reminder settings in SPUtils' default store: one JSON string of chosen frequencies and
 * three wheel positions for hour, minute and half of day, each getter falling back to an empty
 * string or 0 when nothing was saved.
 */
package lib.app.main.settings.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * 提醒设置：所选频率（JSON）与时间滚轮的位置。
 */
public class ReminderPrefs {

    /**
     * An empty string means no list was ever saved; callers parse the JSON themselves.
     */
    public static String getSavedFrequencies() {
        return SPUtils.getInstance().getString("notice_frequencies", "");
    }

    public static void setSavedFrequencies(String json) {
        SPUtils.getInstance().put("notice_frequencies", json);
    }

    /**
     * The hour wheel's position: 0 is one o'clock on the 12-hour clock.
     */
    public static int getHour() {
        return SPUtils.getInstance().getInt("notice_hour", 0);
    }

    /**
     * Stores a wheel position, not a clock hour: the scheduler tests save position 2 with PM and
     * expect events at 15:45.
     */
    public static void setHour(int position) {
        SPUtils.getInstance().put("notice_hour", position);
    }

    public static int getMinute() {
        return SPUtils.getInstance().getInt("notice_minute", 0);
    }

    public static void setMinute(int position) {
        SPUtils.getInstance().put("notice_minute", position);
    }

    /**
     * 0 for AM, 1 for PM.
     */
    public static int getAmPmIndex() {
        return SPUtils.getInstance().getInt("notice_am_pm", 0);
    }

    public static void setAmPmIndex(int index) {
        SPUtils.getInstance().put("notice_am_pm", index);
    }
}
