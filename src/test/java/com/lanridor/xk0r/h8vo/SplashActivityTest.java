/*
 * Tests the agreement dialog on a first launch and the screen a later launch goes to, each started
 * through StartApp.launch as the launcher would start it. Agreeing should store the version,
 * request two permissions and start VideoActivity exactly once. Declining should finish the screen
 * without storing a version. Later launches preset the first-run flags and expect ProfileActivity,
 * or MainActivity once the profile state is 2.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.main.core.common.prefs.UserPrefs;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    /**
     * Searches from the decor view so dialog content attached there is found too, then gives the
     * click 2 s of looper time for its delayed reactions.
     */
    private static void click(Activity activity, int id) {
        activity.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void agreeingStoresTheVersionAsksForPermissionsAndOpensTheIntroOnce() {
        Activity splash = StartApp.launch(Duration.ofSeconds(1));
        click(splash, R.id.tvAgree);
        // A later launch presets this same value 6 to skip the agreement.
        assertEquals(6, PreferenceUtil.getInt("version", 0));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The same request code 1315 is passed back below, so the permission answer reaches the
        // screen's listener.
        assertEquals(1315, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[1]);
        // The answer does not matter: refused, the ads still start and the splash ad moves on.
        splash.onRequestPermissionsResult(1315, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // 11 s of looper time lets the rest of the splash sequence run after the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        int intros = 0;
        // Drains every started intent until null, counting those aimed at VideoActivity; intents
        // without a component, such as a chooser, are skipped before any dereference.
        for (Intent started = shadowOf(splash).getNextStartedActivity(); started != null;
             started = shadowOf(splash).getNextStartedActivity()) {
            intros += started.getComponent() != null
                    && VideoActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        // Exactly one start is allowed, so a duplicate intro launch fails the test.
        assertEquals(1, intros);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningClosesTheApp() {
        Activity splash = StartApp.launch(Duration.ofSeconds(1));
        click(splash, R.id.tvDecline);
        assertTrue(splash.isFinishing());
        // 0 is the default, so it shows that declining stored no version at all.
        assertEquals(0, PreferenceUtil.getInt("version", 0));
    }

    private static String nextScreenOfALaterLaunch() {
        // These three flags together mark the first run as done; the null tvAgree check below
        // confirms that the dialog was skipped.
        PreferenceUtil.put("version", 6);
        PreferenceUtil.put("first_init_app", false);
        com.blankj.utilcode.util.SPUtils.getInstance().put("is_first", false);
        Activity splash = StartApp.launch(Duration.ofSeconds(11));
        assertNull(splash.getWindow().getDecorView().findViewById(R.id.tvAgree));
        // Only the first started intent is checked, and it must be explicit or this line throws.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aLaterLaunchOpensTheProfileUntilItIsSavedOrSkipped() {
        assertEquals(ProfileActivity.class.getName(), nextScreenOfALaterLaunch());
    }

    @Test
    public void aLaterLaunchWithASkippedProfileOpensTheMainScreen() {
        // Profile state 2 should send a later launch straight to MainActivity.
        UserPrefs.setProfileState(2);
        assertEquals(MainActivity.class.getName(), nextScreenOfALaterLaunch());
    }
}
