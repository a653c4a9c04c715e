/*
 * Checks that AppHelper.hasPermissions is true only when all requested permissions are granted,
 * and that reportEvent logs one line under the JAnalytics tag only when it has both a context and
 * a non-empty value.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @Test
    public void everyPermissionMustBeGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Only CAMERA is granted, so adding READ_CALENDAR to the request must make the check fail.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AppHelper.hasPermissions(app, new String[]{Manifest.permission.CAMERA}));
        assertFalse(AppHelper.hasPermissions(app, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR}));
        // An empty request has no ungranted permission, so the answer is true.
        assertTrue(AppHelper.hasPermissions(app, new String[0]));
    }

    @Test
    public void eventsWithoutAValueOrContextAreNotReported() {
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.reportEvent(app, "036-1.30601.0", "次数", "");
        AppHelper.reportEvent(null, "036-1.30601.0", "次数", "心率测量");
        // Neither call above may log: the first has an empty value and the second a null context.
        assertTrue(ShadowLog.getLogsForTag("JAnalytics").isEmpty());
        AppHelper.reportEvent(app, "036-1.30601.0", "次数", "心率测量");
        assertEquals(1, ShadowLog.getLogsForTag("JAnalytics").size());
        // The logged message carries the key and value joined as key=value.
        assertTrue(ShadowLog.getLogsForTag("JAnalytics").get(0).msg.contains("次数=心率测量"));
    }
}
