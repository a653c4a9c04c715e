/*
 * Tests the profile form, which stores sex, age, weight and height in UserPrefs. editType selects
 * the mode. Type 0 is first entry, with save and skip buttons. Type 1 edits a stored profile and
 * writes each value as soon as it is confirmed. Type 2 is requested by a finished measurement and
 * returns a result instead of opening the main screen. pick opens a row's scroll picker, waits for
 * it, drags it and confirms, and returns the value shown first.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.core.common.prefs.UserPrefs;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends AppTest {

    private static ProfileActivity open(int editType) {
        return Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("editType", editType)).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.getWindow().getDecorView().findViewById(id).performClick();
        // One second of looper time lets dialogs open or close and the picker's posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void chooseSex(ProfileActivity profile, int option) {
        click(profile, R.id.lnSex);
        click(profile, option);
        click(profile, R.id.ivSure);
    }

    /** Opens the picker dialog of the row, waits for its bitmaps, drags it by steps items and confirms. */
    private static String pick(ProfileActivity profile, int rowId, int steps) throws InterruptedException {
        click(profile, rowId);
        // Waits up to 100 rounds of 20 ms of real sleep, about 2 s, while the selected position is
        // still 0. The looper is drained each round so that work posted by the loading is
        // delivered.
        for (int i = 0; i < 100 && profile.scrollPicker.getSelectedPosition() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView value = profile.getWindow().getDecorView().findViewById(R.id.tvValue);
        String shown = value.getText().toString();
        // Each item is taken as 24 dp wide, and dragging left moves forward. For example, age
        // shown as 20 with 2 steps expects 22, and weight 55 with -5 steps, a rightward drag,
        // expects 50.
        float x = 100, step = profile.scrollPicker.getResources().getDisplayMetrics().density * 24;
        long now = SystemClock.uptimeMillis();
        profile.scrollPicker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        profile.scrollPicker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x - steps * step, 10, 0));
        profile.scrollPicker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x - steps * step, 10, 0));
        assertEquals(String.valueOf(Integer.parseInt(shown) + steps), value.getText().toString());
        click(profile, R.id.ivSure);
        return shown;
    }

    @Test
    public void savingAFullProfileStoresItAndOpensTheMainScreen() throws InterruptedException {
        ProfileActivity profile = open(0);
        assertEquals("20", pick(profile, R.id.lnAge, 2));
        assertEquals("55", pick(profile, R.id.lnWeight, -5));
        assertEquals("170", pick(profile, R.id.lnHeight, 1));
        assertEquals("22岁", profile.tvAge.getText().toString());
        assertEquals("50kg", profile.tvWeight.getText().toString());
        assertEquals("171cm", profile.tvHeight.getText().toString());
        click(profile, R.id.tvSave);
        // With age, weight and height picked, save still refuses until a sex is chosen.
        assertEquals("请选择性别", latestToast());
        chooseSex(profile, R.id.clWomen);
        assertEquals("女", profile.tvSex.getText().toString());
        click(profile, R.id.tvSave);
        // A complete save sets profile state 1, opens the main screen and finishes this one.
        assertEquals(1, UserPrefs.getProfileState());
        assertEquals("女", UserPrefs.getSex());
        assertEquals(22, UserPrefs.getAge());
        assertEquals(50, UserPrefs.getWeight());
        assertEquals(171, UserPrefs.getHeight());
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void saveNamesTheFirstMissingValueAndTheSexDialogNeedsAChoice() throws InterruptedException {
        ProfileActivity profile = open(0);
        click(profile, R.id.lnSex);
        // Confirming the sex dialog with no option chosen gives the same toast that save gives.
        click(profile, R.id.ivSure);
        assertEquals("请选择性别", latestToast());
        click(profile, R.id.clMan);
        click(profile, R.id.ivSure);
        assertEquals("男", profile.tvSex.getText().toString());
        click(profile, R.id.tvSave);
        assertEquals("请选择年龄", latestToast());
        // Zero steps still confirms the picker's default value, and that value then counts as
        // chosen, so save moves on to the next missing value.
        pick(profile, R.id.lnAge, 0);
        click(profile, R.id.tvSave);
        assertEquals("请选择体重", latestToast());
        pick(profile, R.id.lnWeight, 0);
        click(profile, R.id.tvSave);
        assertEquals("请选择身高", latestToast());
        assertEquals(0, UserPrefs.getProfileState());
    }

    @Test
    public void skipRemembersTheChoiceAndOpensTheMainScreen() {
        ProfileActivity profile = open(0);
        click(profile, R.id.tvSkip);
        // Skip records profile state 2, which the measuring screen later treats as a missing
        // profile.
        assertEquals(2, UserPrefs.getProfileState());
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void askedForByTheMeasurementSaveReturnsToIt() throws InterruptedException {
        ProfileActivity profile = open(2);
        // In editType 2 skip is hidden, and a full save sets RESULT_OK without starting another
        // screen.
        assertEquals(View.GONE, profile.tvSkip.getVisibility());
        chooseSex(profile, R.id.clMan);
        pick(profile, R.id.lnAge, 0);
        pick(profile, R.id.lnWeight, 0);
        pick(profile, R.id.lnHeight, 0);
        click(profile, R.id.tvSave);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void confirmingBeforeThePickerHasLoadedStoresTheValueShown() {
        UserPrefs.setProfileState(1);
        UserPrefs.setAge(40);
        ProfileActivity profile = open(1);
        // Confirming straight after opening, with no idle in between, must keep the stored 40
        // rather than whatever position the picker holds before it has loaded.
        profile.findViewById(R.id.lnAge).performClick();
        profile.getWindow().getDecorView().findViewById(R.id.ivSure).performClick();
        assertEquals(40, UserPrefs.getAge());
        assertEquals("40岁", profile.tvAge.getText().toString());
    }

    @Test
    public void editingAStoredProfileFillsItAndStoresEachValueAtOnce() throws InterruptedException {
        UserPrefs.setProfileState(1);
        UserPrefs.setSex("男");
        UserPrefs.setAge(40);
        UserPrefs.setWeight(70);
        UserPrefs.setHeight(180);
        ProfileActivity profile = open(1);
        // In editType 1 save and skip are both hidden, because every confirmation is stored
        // directly.
        assertEquals(View.GONE, profile.tvSave.getVisibility());
        assertEquals(View.GONE, profile.tvSkip.getVisibility());
        assertEquals("男", profile.tvSex.getText().toString());
        assertEquals("40岁", profile.tvAge.getText().toString());
        assertEquals("70kg", profile.tvWeight.getText().toString());
        assertEquals("180cm", profile.tvHeight.getText().toString());
        assertEquals("40", pick(profile, R.id.lnAge, 1));
        assertEquals(41, UserPrefs.getAge());
        chooseSex(profile, R.id.clWomen);
        assertEquals("女", UserPrefs.getSex());
    }
}
