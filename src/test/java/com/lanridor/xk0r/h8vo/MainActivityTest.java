/*
 * Runs the measuring screen end to end. It fakes the camera by feeding preview frames of a chosen
 * red brightness, and it advances the main looper's clock to drive the screen's timers. Before
 * each test a back camera and the camera feature are registered. openWithProfile also stores a
 * complete profile and grants the camera permission, so tests that build the activity directly run
 * without that permission. The power button starts detection. Frames produce red samples and heart
 * rates, and a finished measurement leads to the state choice, a RateResult saved in Realm and the
 * report screen.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.lanridor.xk0r.h8vo.entity.RateResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import app.camera.RealmManager;
import app.main.core.common.prefs.UserPrefs;
import io.realm.Realm;
import io.realm.RealmResults;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    private Application app;

    @Before
    public void camera() {
        // A back-facing camera at index 0 together with the camera system feature lets the screen
        // find and open a camera under Robolectric.
        app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(Activity activity, int id) {
        activity.getWindow().getDecorView().findViewById(id).performClick();
        idle(600);
    }

    private static boolean showing(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown();
    }

    private ActivityController<MainActivity> openWithProfile() {
        // Profile state 1 with every value set counts as a saved profile, so a finished
        // measurement goes straight to the state choice. The report later expects these values,
        // with sex 男 stored as 0.
        UserPrefs.setProfileState(1);
        UserPrefs.setSex("男");
        UserPrefs.setAge(30);
        UserPrefs.setHeight(175);
        UserPrefs.setWeight(68);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Presses the power button: the reward video plays, then the camera opens. */
    private static void power(MainActivity main) {
        click(main, R.id.ivPowerSwitch);
        idle(400);
    }

    /** A preview frame of one colour whose red mean is the given value (neutral chroma). */
    private static void frame(MainActivity main, int red) {
        Camera.Size size = main.cameraHelper.camera.getParameters().getPreviewSize();
        // The buffer uses a YUV 4:2:0 layout: a full-size luma plane followed by chroma at a
        // quarter of the resolution, width × height × 3 / 2 bytes in all.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // This inverts the video-range luma scaling, so with neutral chroma the frame decodes back
        // to the given red. For red 222, 222 / 1.164 + 16 ≈ 206.7, which rounds to 207; as a
        // signed byte that is -49, but it is read back as 207.
        Arrays.fill(data, 0, size.width * size.height, (byte) Math.round(red / 1.164 + 16));
        Arrays.fill(data, size.width * size.height, data.length, (byte) 128);
        shadowOf(main.cameraHelper.camera).invokePreviewCallback(data);
    }

    /**
     * A finger over the lens at a pulse of 72 a minute, for the given real time; the clock keeps pace. The voice is
     * off: the host's media player, asked to start its looping monitor sound on every frame, floods the looper.
     */
    private static void pulse(MainActivity main, long millis) throws InterruptedException {
        UserPrefs.setVoiceOn(false);
        long start = System.currentTimeMillis(), last = start;
        while (System.currentTimeMillis() - start < millis) {
            double seconds = (System.currentTimeMillis() - start) / 1000d;
            // The red value swings 30 either side of 222 at 1.2 cycles a second, which is 72 beats
            // a minute.
            frame(main, (int) (222 + 30 * Math.sin(2 * Math.PI * 1.2 * seconds)));
            Thread.sleep(10);
            // Advancing the looper by exactly the real time since the last frame keeps looper
            // timers and wall-clock timestamps moving together.
            idle(System.currentTimeMillis() - last);
            last = System.currentTimeMillis();
        }
    }

    @Test
    public void aMeasurementGivesThePulseAndSavesItsReport() throws InterruptedException {
        MainActivity main = openWithProfile().get();
        power(main);
        assertEquals(MainActivity.MeasureState.DETECTING, main.measureState);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, main.cameraHelper.camera.getParameters().getFlashMode());
        long started = System.currentTimeMillis();
        pulse(main, 4500);
        int shown = Integer.parseInt(main.tvResultScore.getText().toString());
        assertTrue("rate " + shown, shown >= 60 && shown <= 85);
        // At most one red sample is kept per 150 ms, plus one, so after about 4.5 s there can be
        // no more than roughly 31.
        assertTrue(main.redValues.size() <= (System.currentTimeMillis() - started) / 150 + 1);
        assertTrue(main.redValues.size() >= 10);
        // Another 16 s lets the timed measurement end and the report button appear.
        idle(16000);
        assertTrue(showing(main, R.id.flCreateReport));
        click(main, R.id.flCreateReport);
        // Creating a report before a state is chosen only shows a toast. Nothing is stored until
        // flRegularState is picked.
        assertEquals("请选择测量状态", latestToast());
        click(main, R.id.flRegularState);
        click(main, R.id.flCreateReport);
        RealmResults<RateResult> saved = Realm.getInstance(RealmManager.getInstance().getConfig()).where(RateResult.class).findAll();
        assertEquals(1, saved.size());
        RateResult result = saved.get(0);
        int sum = 0;
        for (int rate : main.bpmResults) {
            sum += rate;
        }
        // The stored score is the integer mean of the accepted rates. For example, 71, 72 and 74
        // give 217 / 3 = 72.
        assertEquals(sum / main.bpmResults.size(), result.getScore());
        assertEquals(1, result.getState());
        assertEquals(30, result.getAge());
        assertEquals(0, result.getSex());
        assertEquals(175, result.getHeight());
        assertEquals(68, result.getWeight());
        assertEquals(main.redValues.size(), new Gson().fromJson(result.getDataJson(), List.class).size());
        assertTrue(System.currentTimeMillis() - result.getDateTime() < 5000);
        assertEquals(DetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutASavedProfileTheProfileComesBeforeTheStateDialog() throws InterruptedException {
        MainActivity main = openWithProfile().get();
        // Profile state 2, set after setup, marks a skipped profile. Ending the measurement must
        // then open the profile screen with editType 2 before any state choice, and the report
        // button appears only after that screen returns RESULT_OK.
        UserPrefs.setProfileState(2);
        power(main);
        pulse(main, 2500);
        idle(18000);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("editType", 0));
        assertFalse(showing(main, R.id.flCreateReport));
        shadowOf(main).receiveResult(profile, Activity.RESULT_OK, null);
        idle(100);
        assertTrue(showing(main, R.id.flCreateReport));
    }

    @Test
    public void tenSecondsWithoutAFingerBringTheNoFingerDialogAndTheIdleLook() {
        MainActivity main = openWithProfile().get();
        power(main);
        // A red mean of 100 produces no rate. After 10.1 s the no-finger dialog shows, the state
        // resets to READY and the camera is released.
        frame(main, 100);
        assertTrue(main.bpmResults.isEmpty());
        idle(10100);
        assertTrue(showing(main, R.id.ivPoint));
        assertEquals(MainActivity.MeasureState.READY, main.measureState);
        assertEquals(View.VISIBLE, main.ivHeart.getVisibility());
        assertNull(main.cameraHelper.camera);
    }

    @Test
    public void noAcceptedRateByHalfTimeStopsTheMeasurement() {
        MainActivity main = openWithProfile().get();
        power(main);
        // A steady red of 220 carries no pulse, so no rate is accepted by the 10 s mark and the
        // measurement stops in the same way.
        frame(main, 220);
        idle(10100);
        assertEquals(MainActivity.MeasureState.READY, main.measureState);
        assertNull(main.cameraHelper.camera);
        assertTrue(showing(main, R.id.ivPoint));
    }

    @Test
    public void withoutTheCameraPressesExplainThenPointToSettingsThenOnlyToast() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ivPowerSwitch);
        assertTrue(showing(main, R.id.tvAllow));
        // After one denial, the next press points to the settings page. Once that dialog is
        // dismissed, presses only show a toast and the state stays READY.
        click(main, R.id.tvDeny);
        click(main, R.id.ivPowerSwitch);
        assertTrue(showing(main, R.id.tvOpenNow));
        click(main, R.id.ivDismiss);
        click(main, R.id.ivPowerSwitch);
        assertFalse(showing(main, R.id.tvOpenNow));
        assertEquals("请到设置-应用-权限管理中开启相机权限", latestToast());
        assertEquals(MainActivity.MeasureState.READY, main.measureState);
    }

    @Test
    public void voiceBackBatteryAndScreenOff() {
        MainActivity main = openWithProfile().get();
        // The first start shows the finger guide, which Back would close first.
        click(main, R.id.ivCancel);
        assertTrue(UserPrefs.isVoiceOn());
        click(main, R.id.lnVoice);
        assertFalse(UserPrefs.isVoiceOn());
        assertEquals(R.mipmap.ic_voice, shadowOf(main.ivVoice.getDrawable()).getCreatedFromResId());
        // Level 45 on a scale of 50 is 45 × 100 / 50 = 90 on the progress bar.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50));
        idle(10);
        assertEquals(90, main.progressBar.getProgress());

        power(main);
        main.onBackPressed();
        assertEquals("正在测量，请勿退出", latestToast());
        assertFalse(main.isFinishing());
        // The screen-off broadcast stops a running measurement and releases the camera.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        assertEquals(MainActivity.MeasureState.READY, main.measureState);
        assertNull(main.cameraHelper.camera);

        // When no measurement is running, Back must be pressed twice: the first press only shows a
        // toast, the second finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出应用", latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingTheScreenStopsAMeasurementAndTheLastResultShowsOnReturn() {
        ActivityController<MainActivity> controller = openWithProfile();
        MainActivity main = controller.get();
        power(main);
        controller.pause().stop();
        assertEquals(MainActivity.MeasureState.READY, main.measureState);
        assertNull(main.cameraHelper.camera);
        // A result written directly to Realm while the screen is stopped must show up after
        // restart and resume, with its date formatted as yyyy·MM·dd.
        Realm realm = Realm.getInstance(RealmManager.getInstance().getConfig());
        realm.beginTransaction();
        RateResult saved = realm.createObject(RateResult.class);
        saved.setScore(77);
        saved.setDateTime(1700000000000L);
        realm.commitTransaction();
        controller.restart().resume();
        assertEquals("77", main.tvResultScore.getText().toString());
        assertEquals(android.text.format.DateFormat.format("yyyy·MM·dd", 1700000000000L).toString(), main.tvDate.getText().toString());
    }
}
