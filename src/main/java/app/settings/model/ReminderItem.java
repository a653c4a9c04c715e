/*
 * Holds one reminder entry: frequency, day label, active flag and order. Equality and hash depend
 * only on the day field, and a null day counts as equal to an empty one.
 */
package app.settings.model;

import com.blankj.utilcode.util.StringUtils;

public class ReminderItem {
    public boolean active;
    public String day;
    public String frequency;
    public int order;

    public ReminderItem(String frequency, String day, boolean active, int order) {
        this.frequency = frequency;
        this.day = day;
        this.active = active;
        this.order = order;
    }

    /**
     * True when both are null or empty, or when s1 is non-empty and equals s2.
     */
    public final boolean equalsOrBothEmpty(String s1, String s2) {
        if (StringUtils.isEmpty(s1) && StringUtils.isEmpty(s2)) {
            return true;
        }
        if (StringUtils.isEmpty(s1) || !s1.equals(s2)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (other instanceof ReminderItem) {
            return this.equalsOrBothEmpty(this.day, ((ReminderItem) other).day);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A null day and an empty day both hash to 31, matching equalsOrBothEmpty, which treats
        // them as equal.
        return 31 + (day == null ? 0 : day.hashCode());
    }

    /**
     * Leaves active false and order 0.
     */
    public ReminderItem(String frequency, String day) {
        this.frequency = frequency;
        this.day = day;
    }
}
