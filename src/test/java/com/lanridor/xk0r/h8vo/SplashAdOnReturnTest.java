/*
 * Tests when coming back to the app opens SplashAdActivity, and how that screen reacts.
 * returnAfter stops a screen, lets real time pass, restarts it and returns the explicit intent
 * started on return. The tests compare 750 ms with 100 ms away, a return with banAd set, and a
 * return to SplashAdActivity itself.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdOnReturnTest extends AppTest {

    /** Sends the app to the background with this screen, and brings it back after the given time. */
    private static Intent returnAfter(ActivityController<? extends Activity> screen, long millis) throws InterruptedException {
        screen.pause().stop();
        // Thread.sleep lets wall-clock time pass without advancing Robolectric's looper clock.
        Thread.sleep(millis);
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        // The screen is destroyed so that each call starts from a fresh activity.
        screen.pause().stop().destroy();
        // Implicit intents count as nothing started.
        return started == null || started.getComponent() == null ? null : started;
    }

    @Test
    public void aReturnAfterAWhileShowsTheSplashAd() throws InterruptedException {
        Intent started = returnAfter(Robolectric.buildActivity(AboutActivity.class).setup(), 750);
        assertEquals(SplashAdActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void noSplashAdOnAQuickReturnOnceBannedOrOnASplashScreen() throws InterruptedException {
        assertNull(returnAfter(Robolectric.buildActivity(AboutActivity.class).setup(), 100));
        PreferenceUtil.put("banAd", true);
        assertNull(returnAfter(Robolectric.buildActivity(AboutActivity.class).setup(), 750));
        // A single return with banAd set clears the flag, so the ban covers one return only.
        assertFalse(PreferenceUtil.getBoolean("banAd", false));
        assertNull(returnAfter(Robolectric.buildActivity(SplashAdActivity.class).create().start().resume(), 750));
    }

    @Test
    public void theSplashAdIgnoresBackAndClosesWhenTheAdEnds() {
        SplashAdActivity ad = Robolectric.buildActivity(SplashAdActivity.class).create().start().resume().get();
        // A back press while the ad runs must leave the screen open.
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
        // idle runs only the tasks that are already due; the ad's end is expected among them and
        // closes the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isFinishing());
    }
}
