/*
 * Checks that ReminderItem equality and hash codes follow the day text alone, ignoring type and
 * the other constructor values, that null and an empty day are equal, and that indexOf on a list
 * finds items by day.
 */
package app.settings.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ReminderItemTest {

    @Test
    public void equalityAndHashFollowTheDayAlone() {
        ReminderItem monday = new ReminderItem("week", "每周一", true, 0);
        ReminderItem sameDay = new ReminderItem("month", "每周一");
        // Different types and constructors but the same day, so the two are equal.
        assertEquals(monday, sameDay);
        assertEquals(monday.hashCode(), sameDay.hashCode());
        assertNotEquals(monday, new ReminderItem("week", "每周三", true, 0));
        // An item never equals a plain String holding its day, nor null.
        assertNotEquals(monday, "每周一");
        assertNotEquals(monday, null);
        // NoticeActivity finds a chosen cell by indexOf on a new item of that day.
        List<ReminderItem> chosen = Arrays.asList(new ReminderItem("week", "每周三"), monday);
        // indexOf finds the Monday item at index 1 although the probe was built with the short
        // constructor.
        assertEquals(1, chosen.indexOf(new ReminderItem("week", "每周一")));
    }

    @Test
    public void nullAndEmptyDaysCountAsTheSame() {
        ReminderItem none = new ReminderItem("everyday", null);
        assertEquals(none, new ReminderItem("everyday", ""));
        assertFalse(none.equals(new ReminderItem("everyday", "1")));
        assertFalse(new ReminderItem("month", "1").equals(none));
        // The helper counts an empty string and null as the same empty value.
        assertTrue(none.equalsOrBothEmpty("", null));
    }
}
