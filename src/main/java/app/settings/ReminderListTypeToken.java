/*
 * Captures the generic type List<ReminderItem> for Gson by subclassing TypeToken, so the element
 * type survives erasure.
 */
package app.settings;

import com.google.gson.reflect.TypeToken;
import com.lanridor.xk0r.h8vo.NoticeActivity;

import app.settings.model.ReminderItem;

import java.util.List;

public class ReminderListTypeToken extends TypeToken<List<ReminderItem>> {
    public ReminderListTypeToken(NoticeActivity activity) {
    }
}
