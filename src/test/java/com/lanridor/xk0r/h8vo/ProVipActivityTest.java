/*
 * Tests the purchase screen: its price text, the network check that comes before buying or
 * restoring, and where a completed purchase leads. PayHelper.setPaid(true) makes the payment
 * answer paid, and tests that leave it unset take the unpaid path, which changes nothing. open
 * passes the payType and rateResult extras, and either may be null. A paid purchase stores VIP and
 * stops any running measurement. With payType detail it sends the result back to the report
 * screen; with no payType, a restore goes to the main screen.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.Manifest;

import com.lanridor.xk0r.h8vo.entity.RateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import app.main.core.common.prefs.UserPrefs;
import app.pay.core.util.PayHelper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProVipActivityTest extends AppTest {

    private static ProVipActivity open(String payType, RateResult result) {
        Intent intent = new Intent().putExtra("payType", payType).putExtra("rateResult", result);
        return Robolectric.buildActivity(ProVipActivity.class, intent).setup().get();
    }

    private static void click(ProVipActivity pro, int id) {
        pro.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void thePriceShowsAndWithoutANetworkNothingIsBought() {
        ProVipActivity pro = open(null, null);
        assertEquals("29.9", pro.tvPayMoney.getText().toString());
        assertEquals("¥99", pro.tvOriginalPrice.getText().toString());
        Application app = RuntimeEnvironment.getApplication();
        // With no active network, both buttons stop at the toast even though the answer would be
        // paid.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PayHelper.setPaid(true);
        click(pro, R.id.tvOpenProNow);
        assertEquals("网络未连接，请检查网络", latestToast());
        click(pro, R.id.tvRestore);
        assertEquals("网络未连接，请检查网络", latestToast());
        assertFalse(UserPrefs.isVip());
    }

    @Test
    public void anUnpaidAnswerChangesNothing() {
        ProVipActivity pro = open("detail", null);
        click(pro, R.id.tvOpenProNow);
        click(pro, R.id.tvRestore);
        assertFalse(UserPrefs.isVip());
        assertFalse(pro.isFinishing());
        assertNull(shadowOf(pro).getNextStartedActivity());
    }

    @Test
    public void aPurchaseStopsTheMeasurementStoresVipAndOpensTheReportWithItsDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // A camera entry plus the feature and permission let MainActivity start measuring, so the
        // test can show that a purchase stops it.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivPowerSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.MeasureState.DETECTING, main.measureState);

        RateResult result = Results.save(1700000000000L, 80, 1, 0, 30, 170, 60);
        ActivityController<DetailActivity> report = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("rateResult", result)).setup();
        ProVipActivity pro = open("detail", result);
        PayHelper.setPaid(true);
        click(pro, R.id.tvOpenProNow);
        assertTrue(UserPrefs.isVip());
        assertEquals(MainActivity.MeasureState.READY, main.measureState);
        assertNull(main.cameraHelper.camera);
        Intent target = shadowOf(pro).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getBooleanExtra("isVip", false));
        assertTrue(pro.isFinishing());
        // Handing the started intent to the already created report stands in for singleTask reuse.
        // Its isVip flag makes the report show the dialog containing tvBeginUse.
        report.newIntent(target);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(report.get().getWindow().getDecorView().findViewById(R.id.tvBeginUse).isShown());
    }

    @Test
    public void aRestoreSendsOtherPurchasesToTheMainScreen() {
        ProVipActivity pro = open(null, null);
        PayHelper.setPaid(true);
        click(pro, R.id.tvRestore);
        assertTrue(UserPrefs.isVip());
        assertEquals(MainActivity.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreensAPurchaseReturnsToReceiveItAsANewIntent() throws PackageManager.NameNotFoundException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (Class<?> screen : new Class<?>[]{MainActivity.class, DetailActivity.class, SettingActivity.class}) {
            ActivityInfo info = pm.getActivityInfo(new android.content.ComponentName(RuntimeEnvironment.getApplication(), screen), 0);
            // With singleTask, starting one of these screens reaches an existing instance through
            // onNewIntent instead of stacking a copy.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        }
    }
}
