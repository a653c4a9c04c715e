/*
 * Tests the reminder screen, which turns a picked time and frequency into calendar events. Before
 * each test a TestCalendarProvider is registered under the calendar authority, and inserted events
 * collect in its events list, which the tests poll with real sleeps. Wheels are moved by touch
 * sequences sent through the activity, and the week or month grid is read after laying out its
 * list. Saving needs a frequency, then the calendar permission, then VIP. Without VIP the choice
 * is stored and the purchase screen opens.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;

import com.lanridor.xk0r.h8vo.adapter.WeekAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.camera.TestCalendarProvider;
import app.main.core.common.prefs.UserPrefs;
import lib.app.main.settings.util.ReminderPrefs;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest extends AppTest {
    private TestCalendarProvider calendar;

    @Before
    public void calendarProvider() {
        // Attaching the provider under CalendarContract.AUTHORITY makes the screen's calendar
        // inserts and deletes reach it.
        calendar = Robolectric.setupContentProvider(TestCalendarProvider.class, CalendarContract.AUTHORITY);
    }

    private static void grantCalendar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR);
    }

    private static NoticeActivity open() {
        return Robolectric.buildActivity(NoticeActivity.class).setup().get();
    }

    private static void click(NoticeActivity notice, int id) {
        notice.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Drags the wheel by the items as a finger would: through the window, from the middle of the wheel it sees. */
    private static void drag(NoticeActivity notice, View wheel, int items) {
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        // Moving up by items × 40 dp advances the wheel that many items. At density 1.0, 6 items
        // is 240 px.
        float to = y - items * 40 * notice.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        notice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        notice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, to, 0));
        notice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, to, 0));
        // 300 ms of idle lets the wheel settle on an item before anything reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Opens the period dialog, drags its wheel to the position and confirms: 0 every day, 1 week, 2 month. */
    private static void period(NoticeActivity notice, int position) {
        click(notice, R.id.cardFrequency);
        drag(notice, notice.frequencyWheel, position);
        click(notice, R.id.ivSure);
    }

    private static void cell(NoticeActivity notice, int position) {
        notice.rvContent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Without this layout pass the list has no holders, and the cast below would be applied to
        // null.
        notice.rvContent.layout(0, 0, 1080, 1920);
        ((WeekAdapter.ViewHolder) notice.rvContent.findViewHolderForAdapterPosition(position)).tvValue.performClick();
    }

    private void awaitEvents(int atLeast, int atMost) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 s, until the event count falls within
        // atLeast..atMost, then waits a further 100 ms. It returns even if the count never reaches
        // that range, and the assertions that follow then decide the outcome.
        for (int i = 0; i < 200 && (calendar.events.size() < atLeast || calendar.events.size() > atMost); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
    }

    @Test
    public void everyDaySavedByAVipWritesTheEventsAtThePickedTime() throws InterruptedException {
        UserPrefs.setVip(true);
        grantCalendar();
        NoticeActivity notice = open();
        // Hour position 6, minute position 15 and type position 1 are expected to give a first
        // event starting at 19:15 today.
        drag(notice, notice.wheelHourView, 6);
        drag(notice, notice.wheelMinuteView, 15);
        drag(notice, notice.wheelTypeView, 1);
        period(notice, 0);
        assertEquals("每天", notice.tvFrequency.getText().toString());
        click(notice, R.id.tvSaveFrequency);
        assertTrue(notice.isFinishing());
        // An every-day choice is written as at least 300 separate events.
        awaitEvents(300, Integer.MAX_VALUE);
        ContentValues first = calendar.events.get(0);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(first.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(19, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, start.get(Calendar.MINUTE));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void weekDaysAreConfirmedInOrderAndCancelReturnsToTheLastChoice() {
        NoticeActivity notice = open();
        period(notice, 1);
        assertEquals(View.VISIBLE, notice.clChoose.getVisibility());
        assertEquals(7, notice.rvContent.getAdapter().getItemCount());
        click(notice, R.id.tvSure);
        assertEquals("请选择提醒频率", latestToast());
        // The cells are clicked in the order third, then first, but the text lists the days in
        // grid order.
        cell(notice, 2);
        cell(notice, 0);
        click(notice, R.id.tvSure);
        assertEquals("周一,周三", notice.tvFrequency.getText().toString());
        assertEquals(View.GONE, notice.clChoose.getVisibility());

        // Reopening, picking cell 4 and cancelling must restore the last confirmed choice. The
        // count stays 2, cell 4 is inactive again and the text is unchanged.
        click(notice, R.id.cardFrequency);
        cell(notice, 4);
        click(notice, R.id.tvCancel);
        assertEquals(2, notice.selectedItems.size());
        assertFalse(notice.weekItems.get(4).active);
        assertTrue(notice.weekItems.get(0).active);
        assertEquals("周一,周三", notice.tvFrequency.getText().toString());
    }

    @Test
    public void theMonthGridOffersTwentyEightDays() {
        NoticeActivity notice = open();
        period(notice, 2);
        assertEquals(28, notice.rvContent.getAdapter().getItemCount());
        // Cell position 14 is the 15th day of the month.
        cell(notice, 14);
        click(notice, R.id.tvSure);
        assertEquals("15日", notice.tvFrequency.getText().toString());
    }

    @Test
    public void savingNeedsAFrequencyThenTheCalendarPermission() {
        NoticeActivity notice = open();
        click(notice, R.id.tvSaveFrequency);
        assertEquals("请选择提醒频率", latestToast());
        period(notice, 0);
        click(notice, R.id.tvSaveFrequency);
        // With a frequency set but no calendar permission, save first shows the explanation
        // dialog. After a denial, save only shows a toast.
        assertTrue(notice.getWindow().getDecorView().findViewById(R.id.tvAllow).isShown());
        click(notice, R.id.tvDeny);
        click(notice, R.id.tvSaveFrequency);
        assertEquals("请到设置-应用-权限管理中开启日历权限", latestToast());
    }

    @Test
    public void withoutVipTheChoiceIsKeptAndThePurchaseOpens() {
        grantCalendar();
        NoticeActivity notice = open();
        period(notice, 0);
        click(notice, R.id.tvSaveFrequency);
        // The choice is stored before the purchase screen opens with payType notice, and no event
        // is written.
        assertTrue(ReminderPrefs.getSavedFrequencies().contains("everyday"));
        Intent pro = shadowOf(notice).getNextStartedActivity();
        assertEquals(ProVipActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals("notice", pro.getStringExtra("payType"));
        assertTrue(calendar.events.isEmpty());
    }

    @Test
    public void reopeningRestoresTheChoiceAndCloseClearsIt() throws InterruptedException {
        UserPrefs.setVip(true);
        grantCalendar();
        // Two weekly entries with orders 0 and 2 are seeded as JSON, and scheduling them writes
        // exactly 24 events.
        ReminderPrefs.setSavedFrequencies("[{\"frequency\":\"week\",\"day\":\"每周一\",\"order\":0,\"active\":true},"
                + "{\"frequency\":\"week\",\"day\":\"每周三\",\"order\":2,\"active\":true}]");
        ReminderPrefs.setHour(6);
        ReminderPrefs.setMinute(15);
        ReminderPrefs.setAmPmIndex(1);
        app.camera.ReminderScheduler.scheduleReminders(RuntimeEnvironment.getApplication());
        awaitEvents(24, 24);
        NoticeActivity notice = open();
        assertEquals("周一,周三", notice.tvFrequency.getText().toString());
        assertEquals(6, notice.wheelHourView.getSelectedItemPosition());
        assertEquals(15, notice.wheelMinuteView.getSelectedItemPosition());
        assertEquals(1, notice.wheelTypeView.getSelectedItemPosition());
        assertTrue(notice.weekItems.get(2).active);
        // Closing clears the stored frequencies, deletes every written event and finishes the
        // screen.
        click(notice, R.id.tvCloseNotice);
        assertEquals("", ReminderPrefs.getSavedFrequencies());
        awaitEvents(0, 0);
        assertTrue(calendar.events.isEmpty());
        assertTrue(notice.isFinishing());
    }
}
