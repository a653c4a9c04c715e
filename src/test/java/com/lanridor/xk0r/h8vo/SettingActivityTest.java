/*
 * Robolectric tests that click each row of SettingActivity and check the Intent the click starts.
 * The helper opens clicks a view, advances the main looper by 600 ms so work posted with a delay
 * up to that long can run, and takes the next started intent from the activity's shadow. The
 * helper screen reduces that intent to its class name. UserPrefs and ReminderPrefs values, set
 * before setup or between clicks, change which extras are sent and what the screen shows.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.main.core.common.prefs.UserPrefs;
import lib.app.main.settings.util.ReminderPrefs;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTest {

    /**
     * Returns null when the click started nothing, because getNextStartedActivity hands out queued
     * intents one at a time and removes each one.
     */
    private static Intent opens(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(settings).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Works only for explicit intents; chooser and view intents have no component, so the test
        // checks those by their action instead.
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachRowOpensItsScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent profile = opens(settings, R.id.flProfile);
        assertEquals(ProfileActivity.class.getName(), screen(profile));
        // With no profile state stored, the profile row sends editType 3; the last step shows it
        // becomes 1 once the state is set to 1.
        assertEquals(3, profile.getIntExtra("editType", 0));
        assertEquals(ProVipActivity.class.getName(), screen(opens(settings, R.id.clPro)));
        assertEquals(NoticeActivity.class.getName(), screen(opens(settings, R.id.flNotice)));
        assertEquals(WebActivity.class.getName(), screen(opens(settings, R.id.flFeedback)));
        assertEquals(WebActivity.class.getName(), screen(opens(settings, R.id.flMoreApp)));
        assertEquals(AboutActivity.class.getName(), screen(opens(settings, R.id.flAboutUs)));
        // Share wraps its ACTION_SEND intent in a chooser, so only the outer action can be
        // compared.
        assertEquals(Intent.ACTION_CHOOSER, opens(settings, R.id.flShare).getAction());
        Intent score = opens(settings, R.id.flScore);
        assertEquals(Intent.ACTION_VIEW, score.getAction());
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=com.lanridor.xk0r.h8vo", score.getDataString());
        UserPrefs.setProfileState(1);
        assertEquals(1, opens(settings, R.id.flProfile).getIntExtra("editType", 0));
    }

    @Test
    public void aRowWhoseScreenIsOnTopDoesNothing() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Building AboutActivity puts it on top, so a click on the About row should start nothing
        // and opens should return null.
        Robolectric.buildActivity(AboutActivity.class).setup();
        assertNull(opens(settings, R.id.flAboutUs));
    }

    @Test
    public void aVipSeesNoProRowAndArrivingAfterAPurchaseShowsTheDialogAndTheTime() {
        UserPrefs.setVip(true);
        // Reminder values are stored before setup so that the screen reads them when it is
        // created.
        ReminderPrefs.setSavedFrequencies("[{\"frequency\":\"everyday\",\"day\":\"每天\"}]");
        ReminderPrefs.setHour(8);
        ReminderPrefs.setMinute(30);
        ReminderPrefs.setAmPmIndex(1);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals(View.GONE, settings.clPro.getVisibility());
        assertEquals(View.GONE, settings.ivProTag.getVisibility());
        // newIntent delivers a purchase result to the running screen; 300 ms of looper time then
        // lets the delayed dialog and time text appear.
        controller.newIntent(new Intent().putExtra("isVip", true).putExtra("payType", "notice"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Stored hour 8, minute 30 and am/pm index 1 are expected to show as "9:30 pm".
        assertEquals("9:30 pm", settings.tvNoticeTime.getText().toString());
        // isShown is true only when the view and all of its ancestors are visible and attached to
        // a window.
        assertTrue(settings.getWindow().getDecorView().findViewById(R.id.tvBeginUse).isShown());
    }
}
