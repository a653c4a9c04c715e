/*
 * Launches the app cold, lets three seconds pass, and checks that a first start stays on the
 * splash screen with the agreement dialog's agree button present.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    @Test
    public void aFirstLaunchShowsTheAgreementDialog() {
        Activity activity = StartApp.launch(Duration.ofSeconds(3));
        assertTrue(activity instanceof SplashActivity);
        assertNotNull(activity.getWindow().getDecorView().findViewById(R.id.tvAgree));
    }
}
