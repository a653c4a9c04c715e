/*
 * Lets the user choose when reminders fire: every day, chosen weekdays, or chosen days 1–28 of the
 * month, plus an hour, minute and AM/PM picked on three wheels. onCreateContent builds the weekday
 * and month-day item lists, fills the wheels and restores any saved choice. Tapping the frequency
 * card opens either a bottom wheel dialog (showFrequencyDialog) or the day-grid overlay
 * (showFrequencyChooser), and grid taps arrive in onDayClick. selectedItems is the shared working
 * set, and its JSON is copied under "before_save_notify" so Cancel in the overlay can roll back to
 * the last confirmed set. Saving first needs the calendar permissions, then stores the time and
 * items through ReminderPrefs and either schedules reminders or, for non-VIP users, opens
 * ProVipActivity.
 */
package com.lanridor.xk0r.h8vo;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanridor.xk0r.h8vo.adapter.WeekAdapter;
import com.zyyoona7.wheel.WheelView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.settings.model.ReminderItem;
import app.camera.ReminderScheduler;
import app.camera.AppHelper;
import app.main.core.common.prefs.UserPrefs;
import lib.app.main.settings.util.ReminderPrefs;
import app.settings.NoticeWheelListener;
import app.settings.ReminderListTypeToken;

import widget.layer.dialog.DialogAnimations;
import widget.layer.dialog.DialogBuilder;
import widget.layer.dialog.DialogCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements DayClickListener so that taps on the WeekAdapter grid cells come back to onDayClick.
 */
public class NoticeActivity extends BaseActivity implements WeekAdapter.DayClickListener {
    @BindView(R.id.cardFrequency)
    public LinearLayout cardFrequency;
    @BindView(R.id.tvFrequency)
    public TextView tvFrequency;
    @BindView(R.id.clChoose)
    public ConstraintLayout clChoose;
    @BindView(R.id.flTitle)
    public FrameLayout flTitle;
    @BindView(R.id.tvDialogType)
    public TextView tvDialogType;
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.tvSure)
    public TextView tvSure;
    @BindView(R.id.ivBgView)
    public ImageView ivBgView;
    @BindView(R.id.tvCloseNotice)
    public TextView tvCloseNotice;
    @BindArray(R.array.frequency_week)
    public String[] weeks;
    @BindView(R.id.tvResetFrequency)
    public TextView tvResetFrequency;
    @BindArray(R.array.frequency_period)
    public String[] frequencyPeriod;
    @BindView(R.id.wheelHourView)
    public WheelView<Integer> wheelHourView;
    @BindView(R.id.wheelMinuteView)
    public WheelView<String> wheelMinuteView;
    @BindView(R.id.wheelTypeView)
    public WheelView<String> wheelTypeView;

    @BindArray(R.array.frequency_am_pm)
    public String[] amPm;

    /**
     * Assigned only when the frequency dialog's view is created, and read by that dialog's confirm
     * button.
     */
    public WheelView<String> frequencyWheel;

    /**
     * Both permissions are requested together under request code 123 in
     * showCalendarPermissionDialog.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
    public List<String> periodList = new ArrayList<>();
    public List<Integer> hourList = new ArrayList<>();
    public List<String> amPmList = new ArrayList<>();
    public List<String> minuteList = new ArrayList<>();
    /**
     * These three hold wheel positions, not clock values. For example, the hour wheel shows 1–12,
     * so a displayed 8 is stored as 7.
     */
    public int amPmIndex = 0;
    public int hour = 8;
    public int minute = 40;
    public WeekAdapter weekAdapter;
    /**
     * One entry per weeks label, with order equal to its array index. Tapping the grid toggles
     * their active flags.
     */
    public List<ReminderItem> weekItems = new ArrayList<>();
    /**
     * Entries for days "1" to "28", with order 0 to 27.
     */
    public List<ReminderItem> monthItems = new ArrayList<>();
    /**
     * The working selection. Items added through onDayClick are the grid instances themselves,
     * while items restored from JSON are separate copies that are matched back to the grid through
     * indexOf and equals.
     */
    public List<ReminderItem> selectedItems = new ArrayList<>();
    /**
     * The confirm button in the frequency dialog reads this; a value of 2 makes it ignore the tap.
     */
    public int wheelScrollState = 0;
    /**
     * 0 means everyday, 1 week, 2 month. This matches the wheel positions in the frequency dialog
     * and the mapping in restoreSelection.
     */
    public int frequencyType;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notice;
    }

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        // Stores an empty list snapshot first, so Cancel always has something to restore.
        // restoreSelection replaces it when saved data exists.
        SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
        for (int i = 0; i < weeks.length; i++) {
            String day = weeks[i];
            ReminderItem item = new ReminderItem("week", day, false, i);
            weekItems.add(item);
        }
        // Only 28 month days are offered, so every day can occur in every month.
        for (int i = 0; i < 28; i++) {
            ReminderItem item = new ReminderItem("month", String.valueOf(i + 1), false, i);
            monthItems.add(item);
        }
        // The wheels need their data before restoreSelection sets their selected positions.
        initWheels();
        periodList.addAll(Arrays.asList(frequencyPeriod));
        // Only the AM/PM index is loaded into its field here. hour and minute keep their defaults
        // until a wheel's selection listener updates them.
        amPmIndex = ReminderPrefs.getAmPmIndex();
        restoreSelection();
    }

    @Override
    public void onBackPressed() {
        // While the day-grid overlay is showing, back is swallowed, so the overlay closes only
        // through Cancel or Sure.
        if (clChoose.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tvPageBack, R.id.cardFrequency, R.id.tvCloseNotice, R.id.tvResetFrequency, R.id.tvSure, R.id.tvSaveFrequency})
    public void onClick(View view) {
        playClickSound();
        switch (view.getId()) {
            case R.id.tvPageBack: {
                finish();
                break;
            }
            case R.id.cardFrequency: {
                // An everyday or empty selection starts at the period wheel. An existing week or
                // month selection goes straight to its grid for adjustment.
                if (selectedItems.size() > 0) {
                    if (selectedItems.get(0).frequency.equals("everyday")) {
                        showFrequencyDialog();
                    } else {
                        showFrequencyChooser();
                    }
                } else {
                    showFrequencyDialog();
                }
                break;
            }
            case R.id.tvCloseNotice: {
                // Empties the saved list, shows that empty value on the card, and runs the
                // scheduler off the main thread before leaving.
                ReminderPrefs.setSavedFrequencies("");
                tvFrequency.setText(ReminderPrefs.getSavedFrequencies());
                new Thread(() -> ReminderScheduler.scheduleReminders(NoticeActivity.this)).start();
                finish();
                break;
            }
            case R.id.tvResetFrequency: {
                showFrequencyDialog();
                break;
            }
            case R.id.tvSure: {
                // The dimmed Sure button is only a visual cue, so this guard is what actually
                // blocks an empty confirmation.
                if (selectedItems.size() == 0) {
                    Toast.makeText(this, R.string.toast_select_frequency, Toast.LENGTH_SHORT).show();
                    return;
                }
                tvFrequency.setText("");
                // Sorts by the index given at creation, so the label lists days in calendar order
                // no matter the order they were tapped.
                Collections.sort(selectedItems, (o1, o2) -> o1.order - o2.order);
                StringBuilder stringBuilder = new StringBuilder();
                for (ReminderItem reminderItem : selectedItems) {
                    if (reminderItem.frequency.equals("week")) {
                        // Weekday labels are shown without their first character. Month days get
                        // the R.string.day suffix.
                        stringBuilder.append(reminderItem.day.substring(1));
                        stringBuilder.append(",");
                    } else if (reminderItem.frequency.equals("month")) {
                        stringBuilder.append(reminderItem.day);
                        stringBuilder.append(getString(R.string.day));
                        stringBuilder.append(",");
                    }
                }
                // Removes the trailing comma. The guard above ensures at least one item, so the
                // builder is never empty here. For example, days 3 and 15 build "3<day>,15<day>,"
                // and the last character is cut off.
                tvFrequency.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                clChoose.setVisibility(View.GONE);
                flTitle.setVisibility(View.VISIBLE);
                cardFrequency.setVisibility(View.VISIBLE);
                // Records this confirmed set as the point that a later Cancel returns to.
                SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
                break;
            }
            case R.id.tvSaveFrequency: {
                // The card text is non-empty only after a confirm or a restore, so it acts as the
                // "something chosen" check.
                if (TextUtils.isEmpty(tvFrequency.getText().toString())) {
                    Toast.makeText(this, R.string.toast_select_frequency, Toast.LENGTH_LONG).show();
                    return;
                }
                if (!AppHelper.hasPermissions(this, permissions)) {
                    // Once the explanation dialog has been confirmed, later taps without
                    // permission show only a toast instead of asking again.
                    if (SPUtils.getInstance().getBoolean("isShowCalendarPermission", false)) {
                        ToastUtils.showShort("请到设置-应用-权限管理中开启日历权限");
                        return;
                    }
                    showCalendarPermissionDialog();
                } else {
                    saveFrequency();
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123: {
                // Only the first result is checked, which corresponds to WRITE_CALENDAR in the
                // permissions array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveFrequency();
                } else {
                    Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    public final void saveFrequency() {
        // The time and items are stored before the VIP check, so a non-VIP user's choice persists
        // even though scheduling and finish happen only for VIP users.
        ReminderPrefs.setAmPmIndex(amPmIndex);
        ReminderPrefs.setHour(hour);
        ReminderPrefs.setMinute(minute);
        Gson gson = new Gson();
        String frequencies = gson.toJson(selectedItems);
        ReminderPrefs.setSavedFrequencies(frequencies);
        if (!UserPrefs.isVip()) {
            trackEvent("033_.2.0.0_paid7");
            Intent intent = new Intent(this, ProVipActivity.class);
            intent.putExtra("payType", "notice");
            intent.putExtra("property", "034_.2.0.0_paid8");
            startActivity(intent);
        } else {
            ReminderScheduler.scheduleReminders(this);
            finish();
        }
    }

    /**
     * Scales the bitmap down to 40% before blurring at radius 20, which is within the 25 maximum
     * of ScriptIntrinsicBlur. A 1080×2340 screenshot becomes 432×936, and the ImageView scales the
     * result back up.
     */
    public final Bitmap blurBitmap(Bitmap bitmap) {
        float scaleFactor = 0.4f;
        float radius = 20;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scaleFactor), Math.round(bitmap.getHeight() * scaleFactor), false);
        // A separate copy serves as the output target, so the input and output allocations never
        // share pixels.
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
        //创建RenderScript实例
        RenderScript renderScript = RenderScript.create(this);
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        //创建分配空间，该空间用于传递数据
        Allocation inputAlloc = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation outAlloc = Allocation.createFromBitmap(renderScript, outputBitmap);

        //设置模糊值
        intrinsicBlur.setRadius(radius);
        //设置模糊运算的输入
        intrinsicBlur.setInput(inputAlloc);
        //执行模糊运算
        intrinsicBlur.forEach(outAlloc);
        //将运算结果拷贝到输出bitmap中
        outAlloc.copyTo(outputBitmap);
        // A new RenderScript context is created and destroyed on each call.
        renderScript.destroy();
        return outputBitmap;
    }

    /**
     * Explains why the calendar permission is needed before asking for it. The dialog cannot be
     * dismissed by back or an outside touch, only by tvAllow (which requests) or tvDeny.
     */
    public final void showCalendarPermissionDialog() {
        DialogBuilder dialogBuilder = DialogBuilder.create(this);
        dialogBuilder.setLayout(R.layout.dialog_permission_tip);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialogBuilder.setDismissListener(new DialogCallbacks.Listener() {
            @Override
            public void onConfirm(DialogBuilder dialogBuilder) {
                // This flag is what onClick checks to stop showing this dialog and show a toast
                // instead.
                SPUtils.getInstance().put("isShowCalendarPermission", true);
            }

            @Override
            public void onCancel(DialogBuilder dialogBuilder) {
            }
        });
        dialogBuilder.setOnViewCreated(dialog -> {
            TextView contentTv = dialog.findView(R.id.tvContent);
            contentTv.setText("日历权限：用于将提醒功能写入到日历事件中。如您拒绝授权，则无法继续使用该功能。");
        });
        dialogBuilder.setOnButtonClickListener(R.id.tvAllow, ((dialog, view) -> {
            // Request code 123 is matched in onRequestPermissionsResult, which saves on grant.
            ActivityCompat.requestPermissions(NoticeActivity.this, permissions, 123);
        }));
        dialogBuilder.setDismissView(R.id.tvDeny);
        dialogBuilder.show();
    }

    /**
     * Swaps the title and card for the full-screen day grid. A blurred screenshot serves as the
     * backdrop, and the grid and heading depend on the current selection or frequencyType.
     */
    public final void showFrequencyChooser() {
        clChoose.setVisibility(View.VISIBLE);
        flTitle.setVisibility(View.GONE);
        cardFrequency.setVisibility(View.GONE);

        // The screenshot may be null, and in that case the backdrop image is left unchanged.
        Bitmap bitmap = ScreenUtils.screenShot(this);
        if (bitmap != null) {
            Bitmap outputBitmap = blurBitmap(bitmap);
            ivBgView.setImageBitmap(outputBitmap);
        }
        if (selectedItems != null && selectedItems.size() > 0) {
            tvResetFrequency.setVisibility(View.VISIBLE);
            tvSure.setAlpha(1f);
        } else {
            tvResetFrequency.setVisibility(View.GONE);
            tvSure.setAlpha(0.4f);
        }
        // Registered on every open. The new listener replaces the previous one, so only one Cancel
        // handler is active.
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            clChoose.setVisibility(View.GONE);
            flTitle.setVisibility(View.VISIBLE);
            cardFrequency.setVisibility(View.VISIBLE);
            String notifySelected = SPUtils.getInstance().getString("before_save_notify", "");
            if (!TextUtils.isEmpty(notifySelected)) {
                // Restores the last confirmed snapshot, clears every active flag in both grids,
                // and then re-marks only the restored items.
                selectedItems.clear();
                List<ReminderItem> list = new Gson().fromJson(notifySelected, new ReminderListTypeToken(NoticeActivity.this).getType());
                selectedItems.addAll(list);
            }
            for (ReminderItem weekItem : weekItems) {
                weekItem.active = false;
            }
            for (ReminderItem monthItem : monthItems) {
                monthItem.active = false;
            }
            for (ReminderItem reminderItem : selectedItems) {
                if (reminderItem.frequency.equals("week")) {
                    // The deserialized copies must equal a grid entry under ReminderItem.equals,
                    // because indexOf would return -1 and get would then throw.
                    weekItems.get(weekItems.indexOf(reminderItem)).active = weekItems.contains(reminderItem);
                } else if (reminderItem.frequency.equals("month")) {
                    monthItems.get(monthItems.indexOf(reminderItem)).active = monthItems.contains(reminderItem);
                }
            }
        });
        // Callers reach this with either an empty selection, just cleared by the wheel dialog so
        // frequencyType picks the grid, or a week or month selection from the card.
        if (selectedItems.size() == 0) {
            if (frequencyType == 2) {
                tvDialogType.setText(R.string.select_month_frequency);
                // Month days use 7 columns and weekdays use 3.
                rvContent.setLayoutManager(new GridLayoutManager(this, 7));
                weekAdapter = new WeekAdapter(monthItems, this);
            } else {
                tvDialogType.setText(R.string.select_week_frequency);
                rvContent.setLayoutManager(new GridLayoutManager(this, 3));
                weekAdapter = new WeekAdapter(weekItems, this);
            }
        } else {
            // The first selected item's frequency decides which grid is shown for adjusting.
            if (selectedItems.get(0).frequency.equals("week")) {
                tvDialogType.setText(R.string.adjustment_week);
                rvContent.setLayoutManager(new GridLayoutManager(this, 3));
                weekAdapter = new WeekAdapter(weekItems, this);
            } else if (selectedItems.get(0).frequency.equals("month")) {
                tvDialogType.setText(R.string.adjustment_month);
                rvContent.setLayoutManager(new GridLayoutManager(this, 7));
                weekAdapter = new WeekAdapter(monthItems, this);
            }
        }
        rvContent.setAdapter(weekAdapter);
    }

    /**
     * Bottom-sheet wheel for choosing everyday, weekly or monthly. Confirming either stores a
     * single everyday item or opens the day grid.
     */
    public final void showFrequencyDialog() {
        DialogBuilder dialogBuilder = DialogBuilder.create(this);
        dialogBuilder.setLayout(R.layout.dialog_frequency);
        dialogBuilder.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialogBuilder.setGravity(Gravity.BOTTOM);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.setAnimationListener(new DialogCallbacks.AnimatorProvider() {
            @Override
            public Animator enterAnimator(View view) { return DialogAnimations.enterAnimator(view); }

            @Override
            public Animator exitAnimator(View view) { return DialogAnimations.exitAnimator(view); }
        });
        dialogBuilder.setOnViewCreated(dialog -> {
            frequencyWheel = dialog.findView(R.id.wheelFrequencyView);
            frequencyWheel.setTypeface(Typeface.DEFAULT_BOLD);
            frequencyWheel.setData(periodList);
            frequencyWheel.setCyclic(false);
            frequencyWheel.setOnWheelChangedListener(new NoticeWheelListener(NoticeActivity.this));
            // Choosing weekly or monthly clears that grid's active flags, so the grid opens with
            // nothing marked, matching the selectedItems.clear() done on confirm.
            frequencyWheel.setOnItemSelectedListener((wheelView, data, position) -> {
                frequencyType = position;
                if (position == 1) {
                    for (ReminderItem weekItem : weekItems) {
                        weekItem.active = false;
                    }
                } else if (position == 2) {
                    for (ReminderItem monthItem : monthItems) {
                        monthItem.active = false;
                    }
                }
            });
        });
        dialogBuilder.setOnClickListener(R.id.ivSure, ((dialog, view) -> {
            // wheelScrollState is set through setWheelScrollState, which the wheel-change
            // listener calls. While the wheel settles (2), the confirm button ignores taps.
            if (wheelScrollState == 2) {
                return;
            }
            dialog.dismiss();
            // The selection is cleared before branching, so the grid in cases 1 and 2 always opens
            // empty.
            selectedItems.clear();
            switch (frequencyWheel.getSelectedItemPosition()) {
                case 0: {
                    // The everyday item stores the localized label as its day, and
                    // restoreSelection later prints that label directly.
                    selectedItems.add(new ReminderItem("everyday", getString(R.string.everyday)));
                    tvFrequency.setText(R.string.everyday);
                    clChoose.setVisibility(View.GONE);
                    cardFrequency.setVisibility(View.VISIBLE);
                    flTitle.setVisibility(View.VISIBLE);
                    SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
                    break;
                }
                case 1:
                case 2: {
                    showFrequencyChooser();
                    break;
                }
            }

        }));
        // ivDismiss closes the dialog without touching selectedItems or the card text.
        dialogBuilder.setDismissView(R.id.ivDismiss);
        dialogBuilder.show();
    }

    /**
     * Static setter that returns the stored state unchanged, so a caller can use the assignment as
     * a value.
     */
    public static int setWheelScrollState(NoticeActivity activity, int state) {
        activity.wheelScrollState = state;
        return state;
    }

    /**
     * Rebuilds the UI from the saved JSON: wheel positions, frequencyType, grid active flags and
     * the card label. It then snapshots the result for Cancel.
     */
    public final void restoreSelection() {
        if (!TextUtils.isEmpty(ReminderPrefs.getSavedFrequencies())) {
            List<ReminderItem> list = new Gson().fromJson(ReminderPrefs.getSavedFrequencies(), new TypeToken<List<ReminderItem>>() {
            }.getType());
            // A null parse result leaves everything at its defaults.
            if (list == null) {
                return;
            }
            selectedItems.addAll(list);
            wheelHourView.setSelectedItemPosition(ReminderPrefs.getHour());
            wheelMinuteView.setSelectedItemPosition(ReminderPrefs.getMinute());
            wheelTypeView.setSelectedItemPosition(ReminderPrefs.getAmPmIndex());
            // An empty saved list still restores the wheel positions but sets no label and does
            // not show the close button.
            if (list.size() == 0) {
                return;
            }
            // Only the first item decides frequencyType, since a saved list holds items of a
            // single frequency.
            switch (list.get(0).frequency) {
                case "everyday": {
                    frequencyType = 0;
                    break;
                }
                case "week": {
                    frequencyType = 1;
                    break;
                }
                case "month": {
                    frequencyType = 2;
                    break;
                }
            }
            // The close button is shown only when a non-empty saved selection exists.
            tvCloseNotice.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (ReminderItem reminderItem : list) {
                switch (reminderItem.frequency) {
                    case "everyday": {
                        stringBuilder.append(reminderItem.day);
                        stringBuilder.append(",");
                        break;
                    }
                    case "week": {
                        // Marks the matching grid instance active. The restored copy, not the grid
                        // instance, is what stays in selectedItems.
                        weekItems.get(weekItems.indexOf(reminderItem)).active = true;
                        stringBuilder.append(reminderItem.day.substring(1));
                        stringBuilder.append(",");
                        break;
                    }
                    case "month": {
                        monthItems.get(monthItems.indexOf(reminderItem)).active = true;
                        stringBuilder.append(reminderItem.day);
                        stringBuilder.append(getString(R.string.day));
                        stringBuilder.append(",");
                        break;
                    }
                }
            }
            // The list is non-empty here, so at least one trailing comma exists to strip.
            tvFrequency.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
            SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
        }
    }

    /**
     * Hours are 1–12 and minutes are "00" to "59". The listeners store positions, so the displayed
     * minute equals minute but the displayed hour is hour + 1.
     */
    public final void initWheels() {
        for (int i = 0; i < 12; i++) {
            hourList.add(i + 1);
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                // Zero-pads single digits, so position 5 shows "05".
                minuteList.add("0" + i);
            } else {
                minuteList.add(String.valueOf(i));
            }
        }
        wheelHourView.setTypeface(Typeface.DEFAULT_BOLD);
        wheelHourView.setData(hourList);
        wheelMinuteView.setTypeface(Typeface.DEFAULT_BOLD);
        wheelMinuteView.setData(minuteList);
        wheelTypeView.setTypeface(Typeface.DEFAULT_BOLD);
        amPmList.addAll(Arrays.asList(amPm));
        wheelTypeView.setData(amPmList);
        wheelTypeView.setOnItemSelectedListener((v, data, position) -> {
            amPmIndex = position;
        });
        wheelHourView.setOnItemSelectedListener((v, data, position) -> {
            hour = position;
        });
        wheelMinuteView.setOnItemSelectedListener((v, data, position) -> {
            minute = position;
        });
    }

    @Override
    public void onDayClick(int position, ReminderItem reminderItem) {
        switch (reminderItem.frequency) {
            case "week": {
                weekItems.get(position).active = !reminderItem.active;
                if (weekItems.get(position).active) {
                    selectedItems.add(weekItems.get(position));
                } else {
                    selectedItems.remove(weekItems.get(position));
                }
                break;
            }
            case "month": {
                monthItems.get(position).active = !reminderItem.active;
                if (monthItems.get(position).active) {
                    selectedItems.add(monthItems.get(position));
                } else {
                    selectedItems.remove(monthItems.get(position));
                }
                break;
            }
        }
        // Only the tapped cell is redrawn.
        weekAdapter.notifyItemChanged(position);
        // Dims Sure to 0.4 when the selection becomes empty; the tvSure handler still enforces the
        // check.
        if (selectedItems.size() > 0) {
            tvSure.setAlpha(1f);
        } else {
            tvSure.setAlpha(0.4f);
        }
    }
}
