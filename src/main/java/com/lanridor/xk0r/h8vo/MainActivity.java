/*
 * Measures heart rate from camera frames while a fingertip covers the lens, and drives the main
 * screen's idle and measuring states. CameraPreview delivers each frame to onFrame, and
 * processCameraFrame turns the frame's average red level into pulse counts, bpm readings and
 * line-chart points. Two countdown timers and measureState share the flow: the 20-second
 * measureTimer runs while a finger is seen, and the 10-second noFingerTimer runs after the finger
 * is lost. When measureTimer finishes, the user picks a measurement state in a dialog, and
 * createReport saves the averaged bpm to Realm before opening DetailActivity. Reward-video ads,
 * battery broadcasts, permission dialogs and EventBus toggle events all end by calling
 * updateStateViews, which flips between the two states.
 */
package com.lanridor.xk0r.h8vo;

import android.Manifest;
import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import app.settings.model.ToggleState;
import app.camera.AppHelper;
import app.camera.CameraPreview;
import app.camera.DialogHelper;
import app.camera.ImageBrightness;
import app.main.core.common.prefs.UserPrefs;
import app.camera.RealmManager;
import com.umeng.analytics.MobclickAgent;
import com.lanridor.xk0r.h8vo.app.MyApplication;
import com.lanridor.xk0r.h8vo.entity.RateResult;
import com.lanridor.xk0r.h8vo.view.CustomHorizontalScrollView;
import com.lanridor.xk0r.h8vo.view.VerticalSeekBar;

import f.b.a.b.p0;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import widget.layer.dialog.DialogAnimations;
import widget.layer.dialog.DialogBuilder;
import widget.layer.dialog.DialogCallbacks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements CameraPreview.FrameListener {

    @BindView(R.id.ivPowerSwitch)
    public ImageView ivPowerSwitch;
    @BindView(R.id.clInfo)
    public ConstraintLayout clInfo;
    @BindView(R.id.tvResultScore)
    public TextView tvResultScore;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.viewDiv)
    public View viewDiv;
    @BindView(R.id.ivVoice)
    public ImageView ivVoice;
    @BindView(R.id.tvBpm)
    public TextView tvBpm;
    @BindView(R.id.ivHeart)
    public ImageView ivHeart;
    @BindView(R.id.ivBattery)
    public ImageView ivBattery;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    @BindView(R.id.seekBar)
    public VerticalSeekBar seekBar;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    /**
     * Requested as a group with request code 18, and also checked through AppHelper.hasPermissions
     * before measuring can start.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA};
    @BindView(R.id.waveView)
    public ImageView waveView;
    @BindView(R.id.tvPercent)
    public TextView tvPercent;

    /**
     * Starts as READY, the idle screen. updateStateViews reads this value and switches to the
     * other state, so callers that must stop a measurement set it to DETECTING first.
     */
    public MeasureState measureState = MeasureState.READY;

    @BindView(R.id.hsvPaper)
    public CustomHorizontalScrollView hsvPaper;
    @BindView(R.id.hsvView)
    public CustomHorizontalScrollView hsvView;
    @BindView(R.id.surfaceView)
    public SurfaceView surfaceView;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    /**
     * Created and registered in registerBatteryReceiver, and unregistered in onDestroy.
     */
    public BatteryReceiver batteryReceiver;
    /**
     * Opened in onCreateContent with the RealmManager config and closed in onDestroy; saveResult
     * writes to it and showLastResult reads from it.
     */
    public Realm realm;
    /**
     * Built in onCreateContent with this activity as its frame listener, so every preview frame
     * reaches processCameraFrame.
     */
    public CameraPreview cameraHelper;
    // bpm(一分钟心率)计算 begin
    public AtomicBoolean processing = new AtomicBoolean(false);
    /**
     * Next write slot in redSamples. It wraps from 4 back to 0 just before the write, so the array
     * works as a ring of the last four frame averages.
     */
    public int sampleIndex = 0;
    /**
     * Zero entries are slots not yet filled, and the rolling average skips them.
     */
    public final int[] redSamples = new int[4];
    /**
     * Next write slot in bpmSamples, wrapping from 3 back to 0 in the same way as sampleIndex.
     */
    public int bpmIndex = 0;
    /**
     * Holds up to three accepted bpm readings. Zeros mean empty slots and are left out of the
     * average.
     */
    public final int[] bpmSamples = new int[3];
    // bpm(一分钟心率)计算 end
    /**
     * 心跳（变红）次数，每次计算bpm后重置
     */
    public double redTransitionCount = 0;
    // 本轮bpm统计的起始时间
    public long lastSampleTime = 0;
    // 上次绘制心率图的时间
    public long lastChartDrawTime;
    /**
     * 录制心率的定时器开始运行的布尔值
     */
    public boolean timerStarted;
    /**
     * 录制心率的20秒倒计时
     */
    public CountDownTimer measureTimer = new CountDownTimer(20 * 1000, 1000) {
        // Runs once a second for the 20 seconds of measuring. It updates the percent label and the
        // heart image, and it aborts the run halfway if no bpm reading has been accepted yet.
        @Override
        public void onTick(long millisUntilFinished) {
            timerStarted = true;
            // Progress is the share of the 20 s that has passed. For example, millisUntilFinished =
            // 15000 gives (20000 - 15000) / 20000 * 100 = 25%.
            float percent = (float) (20000 - millisUntilFinished) / 20000f * 100f;    //测量进度
            // bpmResults fills only when processCameraFrame accepts a reading, so an empty list at
            // 50% means no usable pulse was found in the first 10 seconds. The camera is released
            // and the state is forced to DETECTING, so updateStateViews brings back the idle
            // screen.
            if (percent >= 50 && bpmResults.size() == 0) {
                fingerDetected = false;
                ToastUtils.showShort(R.string.cover_camera_tip);
                stopMonitorSound();
                DialogHelper.showNoFingerDialog(MainActivity.this);
                cameraHelper.releaseCamera();
                measureTimer.cancel();
                noFingerTimer.cancel();
                measureState = MeasureState.DETECTING;
                updateStateViews();
                return;
            }
            // Stops the looping monitor sound slightly before onFinish runs.
            if (percent >= 97) {
                if (monitorSound != null) {
                    stopMonitorSound();
                }
            }
            tvPercent.setText(String.format("%s%%", (int) percent));
            // Picks one of six heart images by remaining time in 4-second bands. For example,
            // 12000 ms left falls in the 14000 to 10000 band and shows the third image.
            if ((millisUntilFinished <= 20 * 1000) & (millisUntilFinished > 18000)) {
                waveView.setImageResource(R.mipmap.ic_heart_s);
            } else if ((millisUntilFinished <= 18000) & (millisUntilFinished > 14000)) {
                waveView.setImageResource(R.mipmap.ic_heart_s_2);
            } else if ((millisUntilFinished <= 14000) & (millisUntilFinished > 10000)) {
                waveView.setImageResource(R.mipmap.ic_heart_s_3);
            } else if ((millisUntilFinished <= 10000) & (millisUntilFinished > 6000)) {
                waveView.setImageResource(R.mipmap.ic_heart_s_4);
            } else if ((millisUntilFinished <= 6000) & (millisUntilFinished > 2000)) {
                waveView.setImageResource(R.mipmap.ic_heart_s_5);
            } else {
                waveView.setImageResource(R.mipmap.ic_heart_s_6);
            }
        }

        // Ends a full run. updateStateViews switches back to idle, and resetMeasurement(true)
        // keeps bpmResults and redValues, which the state dialog and createReport still need.
        @Override
        public void onFinish() {
            if (monitorSound != null) {
                stopMonitorSound();
            }
            tvPercent.setVisibility(View.GONE);
            timerStarted = false;
            measureState = MeasureState.DETECTING;
            updateStateViews();
            noFingerTimer.cancel();
            measureTimer.cancel();
            resetMeasurement(true);
            // A profile state other than 1 sends the user to ProfileActivity first, with request
            // code 1. onActivityResult then opens the state dialog when RESULT_OK comes back.
            if (UserPrefs.getProfileState() != 1) {
                Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                intent.putExtra("editType", 2);
                startActivityForResult(intent, 1);
                fingerDetected = false;
            } else if (fingerDetected) {
                fingerDetected = false;
                showMeasureStateDialog();
            }
        }
    };
    /**
     * 无手指定时器是否在运行
     */
    public boolean noFingerTimerRunning;
    /**
     * Counts 10 seconds after the finger is lost. It is started only from resetMeasurement(false)
     * and is cancelled once a finger is detected again.
     */
    public CountDownTimer noFingerTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the remaining milliseconds as a two-digit seconds string, which is parsed
            // back to an int for the check below.
            String format = TimeUtils.millis2String(millisUntilFinished, new SimpleDateFormat("ss"));
            Log.i("noFingerCountDownTimer", "onTick: " + format);
            // The guide dialog is built lazily and shown at most once overall, because
            // UserPrefs.setTipShown(true) is stored as soon as it appears.
            if (Integer.parseInt(format) == 15 && !UserPrefs.isTipShown()) {
                if (noFingerDialog == null) {
                    noFingerDialog = DialogHelper.showGuideDialog(MainActivity.this, true);
                }
                if (!noFingerDialog.isShowing()) {
                    noFingerDialog.show();
                    UserPrefs.setTipShown(true);
                }
            }
        }

        // The timer ran out with no finger seen, so the state is forced to DETECTING and
        // updateStateViews returns the screen to idle. Any guide dialog is closed before the
        // no-finger dialog is shown.
        @Override
        public void onFinish() {
            //测量状态设置为DETECTING
            noFingerTimerRunning = false;
            measureState = MeasureState.DETECTING;

            updateStateViews();
            if (noFingerDialog != null && noFingerDialog.isShowing()) {
                noFingerDialog.dismiss();
                noFingerDialog = null;
            }
            DialogHelper.showNoFingerDialog(MainActivity.this);
        }
    };
    /**
     * Reused across ticks of noFingerTimer, and cleared to null when dismissed so the next tick
     * can build it again.
     */
    public DialogBuilder noFingerDialog;
    /**
     * Fallback timer for the reward ad; onShowRewardVideo cancels it once the ad appears.
     */
    public CountDownTimer adTimer;

    /**
     * Called by CameraPreview for each frame and passed straight on to processCameraFrame.
     */
    @Override
    public void onFrame(byte[] frameData, int width, int height) {
        processCameraFrame(frameData, width, height);
    }

    /**
     * The names describe the action the power button takes next, and updateStateViews switches
     * from one value to the other on every call.
     */
    public enum MeasureState {
        READY,      //准备和录制数据时需要按开机键的状态
        DETECTING   //心跳检测时的状态
    }

    /**
     * Set true for each frame whose red level passes the threshold, and false when a frame fails
     * it or the run is stopped. onFinish checks it to decide whether the state dialog opens.
     */
    public boolean fingerDetected;
    /**
     * Read in the reward ad fallback timer. A value of 1 there starts measuring, and any other
     * value shows a retry toast.
     */
    public int adState;
    /**
     * Set true in onShowRewardVideo. onCloseRewardVideo starts measuring only when it is true and
     * the ad was watched to the end.
     */
    public boolean adLoaded;
    /**
     * Tracks whether the last frame was below (RED) or above (BLACK) the rolling average. Each
     * change from BLACK to RED counts as one beat.
     */
    public enum PulseColor {BLACK, RED}

    public PulseColor pulseColor = PulseColor.BLACK;
    /**
     * Every accepted average bpm for the current run. createReport averages this list, and
     * resetMeasurement(false) clears it.
     */
    public List<Integer> bpmResults = new ArrayList<>();
    /**
     * Non-null only while the looping monitor sound exists. stopMonitorSound releases it and sets
     * it back to null.
     */
    public MediaPlayer monitorSound;

    /**
     * Records value in redValues even when the chart has no data, then appends it to the chart and
     * moves the seek bar to the value's share of the chart's Y maximum.
     */
    public final void addChartPoint(int value) {
        redValues.add(value);
        LineData data = lineChart.getData();
        if (data == null) return;
        ILineDataSet set = data.getDataSetByIndex(0);
        if (set == null) {
            set = createDataSet();
            data.addDataSet(set);
        }
        // The first point after a clear is preceded by 30 zero entries, so the 30-wide visible
        // window starts full and the line enters from the edge.
        if (data.getEntryCount() == 0) {
            for (int i = 0; i < 30; i++) {
                data.addEntry(new Entry(set.getEntryCount(), 0), 0);
            }
        }
        // Mirrors the chart around the Y axis, so new points, which have the highest x, appear on
        // the opposite side from an unmirrored chart.
        lineChart.setRotationY(180f);
        data.addEntry(new Entry(set.getEntryCount(), value), 0);
        data.notifyDataChanged();
        // Example: value 150 with a Y maximum of 200 gives 75, so the seek bar is set to 75.
        // Results above 99 become 98 and results below 2 become 5, which keeps the thumb inside
        // the bar.
        int valuePercent = (int) ((float) value / lineChart.getYChartMax() * 100);
        if (valuePercent > 99) { //心率图值域防过
            seekBar.setProgress(98);
        } else {
            if (valuePercent < 2) {
                seekBar.setProgress(5);
            } else {
                seekBar.setProgress((int) ((float) value / lineChart.getYChartMax() * 100));
            }
        }
        lineChart.notifyDataSetChanged();
        // Scrolls to the newest entry, then pins the visible X range to exactly 30 entries.
        lineChart.moveViewToX(data.getEntryCount());
        lineChart.setVisibleXRangeMaximum(30f);
        lineChart.setVisibleXRangeMinimum(30f);
    }

    /**
     * A reward ad comes before starting a measurement, for non-VIP users when ads are on. Stopping
     * (state DETECTING) never needs an ad.
     */
    public void togglePower() {
        trackEvent("023_.2.0.0_function1");
        if (AppHelper.hasPermissions(this, permissions)) {
            if (!UserPrefs.isVip() && BFYMethod.isShowAdState() && measureState == MeasureState.READY) {
                showRewardVideoAd();
                return;
            }
            updateStateViews();
        } else {
            // Three levels: the first time shows the rationale dialog, after that confirm the
            // settings-shortcut dialog, and after that confirm only a toast.
            if (SPUtils.getInstance().getBoolean("isShowPermission", false)) {
                if (SPUtils.getInstance().getBoolean("isMainShowTip", false)) {
                    ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                } else {
                    showOpenPermissionDialog();
                }
            } else {
                showPermissionTipDialog();
            }
        }
    }

    /**
     * Offers a button that opens this app's system details screen, where the camera permission can
     * be granted by hand. Confirming sets isMainShowTip, so later attempts show only a toast.
     */
    public final void showOpenPermissionDialog() {
        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setLayout(R.layout.dialog_open_permission);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.setDismissListener(new DialogCallbacks.Listener() {

            @Override
            public void onCancel(DialogBuilder dialog) {

            }

            @Override
            public void onConfirm(DialogBuilder dialog) {
                SPUtils.getInstance().put("isMainShowTip", true);
            }
        });
        dialog.setDismissView(R.id.ivDismiss);
        // FLAG_ACTIVITY_NEW_TASK is added, and the package URI makes the settings screen open on
        // this app.
        dialog.setOnButtonClickListener(R.id.tvOpenNow, (holder, view) -> {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        dialog.show();
    }

    /**
     * Explains why the camera is needed before asking for it. Confirming sets isShowPermission, so
     * the next refusal leads to showOpenPermissionDialog.
     */
    public final void showPermissionTipDialog() {
        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setLayout(R.layout.dialog_permission_tip);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.setDismissListener(new DialogCallbacks.Listener() {

            @Override
            public void onCancel(DialogBuilder dialog) {

            }

            @Override
            public void onConfirm(DialogBuilder dialog) {
                SPUtils.getInstance().put("isShowPermission", true);
            }
        });
        dialog.setOnViewCreated(holder -> {
            TextView tv = holder.findView(R.id.tvContent);
            tv.setText("相机权限：用于开启摄像头测量心率数据。如您拒绝授权，则无法继续使用该功能，但并不影响您使用其他功能。");
        });
        // Request code 18 is the one onRequestPermissionsResult handles.
        dialog.setOnButtonClickListener(R.id.tvAllow, (holder, view) ->
                ActivityCompat.requestPermissions(this, permissions, 18));
        dialog.setDismissView(R.id.tvDeny);
        dialog.show();
    }

    /**
     * Turns one preview frame into a pulse sample. The frame's average red must fall in 190 to 254
     * to count as a covered lens, and the beat count is turned into bpm about every 2 seconds.
     */
    public final void processCameraFrame(byte[] frameData, int imgWidth, int imgHeight) {
        // The processing flag drops frames that arrive while one is still being handled. It is
        // cleared at the end of this method, and by resetMeasurement on the early-return path.
        if (!processing.compareAndSet(false, true)) {
            return;
        }
        //拿图像数据
        int redAvg = ImageBrightness.averageRed(frameData.clone(), imgWidth, imgHeight);
        Log.i("redAvg", "redAvg: " + redAvg);
        // A value of 255 or anything under 190 counts as no finger, which clears the results and
        // arms the no-finger timer through resetMeasurement(false).
        if (redAvg == 255 || redAvg < 190) {
            fingerDetected = false;
            resetMeasurement(false);
            return;
        }
        hsvPaper.smoothScrollBy(-1, 0);
        // When voice is off, playMonitorSound returns early and monitorSound stays null, so this
        // branch runs again on each frame.
        if (monitorSound == null) {
            Log.i("playMusic", "cameraPreviewCallback: " + "playMusic");
            playMonitorSound();  //放测量声音
        } else {
            if (!UserPrefs.isVoiceOn()) {
                monitorSound.pause();
            } else {
                monitorSound.start();
            }
        }
        tvPercent.setVisibility(View.VISIBLE);
        if (noFingerDialog != null && noFingerDialog.isShowing()) {
            noFingerDialog.dismiss();
            noFingerDialog = null;
        }
        fingerDetected = true;
        // Adds a chart point at most once every 150 ms. The plotted value is redAvg reduced by a
        // random share in [0, 1); for example, 220 with a random 0.25 gives 220 - 55 = 165.
        if (System.currentTimeMillis() - lastChartDrawTime > 150) {
            addChartPoint((int) (redAvg - redAvg * Math.random()));
            lastChartDrawTime = System.currentTimeMillis();
            hsvView.smoothScrollBy(17, 0);
        }
        if (noFingerTimerRunning) {
            noFingerTimerRunning = false;
            noFingerTimer.cancel();
        }
        // The first valid frame of a run starts the 20-second measureTimer. timerStarted stops a
        // restart on later frames.
        if (!timerStarted) {
            timerStarted = true;
            measureTimer.start();
        }
        //红色区域的平均数
        int rollingAverage;
        // 计算最近四次图片redAvg值的平均数
        int redRollingAverage = 0;
        int redIndex = 0;
        for (int redTotal : redSamples) {
            Log.i("averageArray", "averageArray: " + redTotal);
            if (redTotal > 0) {
                redRollingAverage += redTotal;
                redIndex++;
            }
        }
        // Averages only the filled slots, and it does so before the current frame is stored. For
        // example, {200, 210, 0, 0} gives 410 / 2 = 205. An empty ring gives 0, so the first frame
        // always lands in the BLACK branch.
        rollingAverage = redIndex > 0 ? (redRollingAverage / redIndex) : 0;
        Log.i("rollingAverage", "rollingAverage: " + rollingAverage + "    " + "redAvg: " + redAvg);
        // 低于平均值时切换为RED，每次切换记一次心跳
        PulseColor newColor = pulseColor;
        // A beat is counted only on a switch from BLACK to RED. A frame equal to the average keeps
        // the previous color.
        if (redAvg < rollingAverage) {
            newColor = PulseColor.RED;
            if (newColor != pulseColor) {
                redTransitionCount++;
            }
        } else if (redAvg > rollingAverage) {
            newColor = PulseColor.BLACK;
        }
        // Wraps the index before writing, so the ring is overwritten oldest-first after four
        // frames.
        if (sampleIndex == 4) {
            sampleIndex = 0;
        }
        redSamples[sampleIndex++] = redAvg;
        if (newColor != pulseColor) {
            pulseColor = newColor;
        }
        // Seconds since the window began. lastSampleTime is reset here, in resetMeasurement, in
        // the READY branch of updateStateViews and in onResume.
        double timeInterval = (System.currentTimeMillis() - lastSampleTime) / 1000d;
        if (timeInterval >= 2) {
            // Scales the beat count to a minute. Example: 3 beats in 2.5 s gives 3 / 2.5 * 60 =
            // 72. Only values from 31 to 179 are kept.
            int bpm = (int) (redTransitionCount / timeInterval * 60d);    //换算成一分钟
            if (bpm > 30 && bpm < 180) {
                //引索会重置
                if (bpmIndex == 3) {
                    bpmIndex = 0;
                }
                bpmSamples[bpmIndex++] = bpm;
                int avgBPM = 0;
                int index = 0;
                // Averages the filled bpm slots; for example, {72, 80, 0} gives 152 / 2 = 76.
                // index is at least 1 because the bpm just stored is above 30. The result is
                // capped at 130 before it is shown and recorded.
                for (int avgValue : bpmSamples) {
                    if (avgValue > 0) {
                        avgBPM += avgValue;
                        index++;
                    }
                }
                avgBPM /= index;
                if (avgBPM > 130) avgBPM = 130;
                bpmResults.add(avgBPM);      //添加到bpm的结果
                tvResultScore.setText(String.valueOf(avgBPM));   //设置结果到界面
            }
            // 重置检测和样本，再次寻找心跳
            lastSampleTime = System.currentTimeMillis();
            redTransitionCount = 0;
        }
        processing.set(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }

    /**
     * When fingerRemoved is false, the run's bpmResults and redValues are dropped and the
     * no-finger countdown is armed. When it is true, both lists are kept for the report. Both
     * cases clear the chart, stop the measure timer and sound, and reset the bpm window start.
     */
    public final void resetMeasurement(boolean fingerRemoved) {
        // The score label is reset only when the state is still DETECTING. After onFinish's
        // updateStateViews the state is READY, so the final bpm stays on screen.
        if (measureState == MeasureState.DETECTING) tvResultScore.setText(R.string.test_number);
        tvPercent.setVisibility(View.GONE);
        if (!fingerRemoved) {
            bpmResults.clear();
            redValues.clear();
        }
        // noFingerTimerRunning stops a restart when frames keep failing the red check one after
        // another.
        if (!noFingerTimerRunning && !fingerRemoved) {
            noFingerTimerRunning = true;
            noFingerTimer.start();
        }
        processing.set(false);
        if (measureTimer != null) {
            timerStarted = false;
            measureTimer.cancel();
        }
        lineChart.clearValues();
        lastSampleTime = System.currentTimeMillis();
        seekBar.setProgress(40);
        if (monitorSound != null) {
            stopMonitorSound();
        }
        // Scrolls one strip far back toward its start and the other forward, the same pair of
        // scrolls that updateStateViews uses when returning to idle.
        hsvView.smoothScrollBy(-100000, 0);
        hsvPaper.smoothScrollBy(1000, 0);
    }

    /**
     * Sets up a chart with no touch, axes, legend or description. An empty LineData is attached
     * here, because addChartPoint returns early when the chart has no data.
     */
    public final void setupChart() {
        lineChart.setViewPortOffsets(0, 0, 0, 0);
        lineChart.getDescription().setEnabled(false);                   //设置描述
        lineChart.setTouchEnabled(false);                            //设置是否可以触摸
        lineChart.setDragEnabled(false);                               //可拖拽
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(255f);                     //最大可以突出显示的距离
        lineChart.setVisibleXRangeMaximum(30f);
        lineChart.getXAxis().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        LineData data = new LineData();
        lineChart.setData(data);
    }

    /**
     * Creates the single line data set that addChartPoint adds at index 0 when the chart has none.
     */
    public final LineDataSet createDataSet() {
        LineDataSet set = new LineDataSet(null, "");
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setCubicIntensity(0.2f);
        set.setColor(ContextCompat.getColor(this, R.color.bg_f72d4b));
        set.i1(false);
        set.l1(false);
        set.setLineWidth(1.5f);
        set.Y0(false);
        set.h1(false);
        return set;
    }

    /**
     * Plays the selection sound once, releasing any earlier player first so only one exists.
     * Nothing plays while voice is off.
     */
    public final void playSelectSound() {
        if (!UserPrefs.isVoiceOn()) {
            return;
        }
        if (selectSound != null) {
            selectSound.release();
        }
        selectSound = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd("select_state.mp3");
            selectSound.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            selectSound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        selectSound.start();
    }

    /**
     * Creates the looping monitor player. Callers check monitorSound for null to tell whether it
     * is playing, and stopMonitorSound is the only place it is released.
     */
    public final void playMonitorSound() {
        if (!UserPrefs.isVoiceOn()) {
            return;
        }
        monitorSound = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd("monitor.mp3");
            monitorSound.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            monitorSound.setLooping(true);
            monitorSound.prepare();
            monitorSound.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for battery changes to update the level bar and for screen-off to stop a running
     * measurement.
     */
    public final void registerBatteryReceiver() {
        batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(batteryReceiver, intentFilter);
    }

    /**
     * Sets up the main screen: update badge, EventBus, Realm, battery receiver, chart, first-run
     * defaults, payment hook, camera preview and the full-screen ad. Both version values are
     * parsed as ints, so a higher update code shows the badge.
     */
    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            MyApplication.hasNewVersion = true;
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            MyApplication.hasNewVersion = false;
            iv_new_update.setVisibility(View.INVISIBLE);
        }
        EventBus.getDefault().register(this);
        realm = Realm.getInstance(RealmManager.getInstance().getConfig());
        tvDate.setText(DateFormat.format("yyyy·MM·dd", System.currentTimeMillis()));
        registerBatteryReceiver();
        setupChart();
        //初始化
        if (!UserPrefs.isInitialized()) {
            UserPrefs.setVoiceOn(true);
            UserPrefs.setInitialized(true);
            DialogHelper.showGuideDialog(this, false).show();
        }
        // The scroll is posted 100 ms later, once the scroll view has been laid out.
        hsvPaper.postDelayed(() -> {
            hsvPaper.scrollBy(1000, 0);
        }, 100);
        ivVoice.setImageResource(UserPrefs.isVoiceOn()
                ? R.mipmap.ic_voice_select : R.mipmap.ic_voice);
        seekBar.setProgress(40);
        initPayment();
        cameraHelper = new CameraPreview(this, surfaceView);
        cameraHelper.setFrameListener(this);
        showFullScreenAd();
    }

    /**
     * Passes the statistics app id and secret, the default labels, the price from remote params
     * ("29.9" when unset) and a callback. When the callback runs, it sets the VIP flag and shows
     * the VIP dialog.
     */
    public final void initPayment() {
        p0.B(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(),
                BFYConfig.getStatisticalAppSecret(), defaultLabel, defaultLabel,
                BFYConfig.getOtherParamsForKey("money", "29.9"), true, () -> {
                    UserPrefs.setVip(true);
                    DialogHelper.showProVipDialog(this);
                });
    }

    public DialogBuilder stateDialog;
    public int selectedState;

    /**
     * Switches the screen between its two looks and flips measureState. DETECTING leads to
     * releasing the camera, cancelling both timers and the sound, and showing the idle look, with
     * the state left READY. READY leads to opening the camera (or asking for permission), clearing
     * old data, and showing the active look, with the state left DETECTING.
     */
    public final void updateStateViews() {
        switch (measureState) {
            case DETECTING:
                if (cameraHelper != null)
                    cameraHelper.releaseCamera();
                ivPowerSwitch.setImageResource(R.mipmap.ic_power_supply);
                clInfo.setBackgroundResource(R.mipmap.ic_bg_info);
                tvResultScore.setTextColor(ContextCompat.getColor(this, R.color.tv_2a));
                tvResultScore.setAlpha(0.3f);
                tvBpm.setTextColor(ContextCompat.getColor(this, R.color.tv_2a));
                tvBpm.setAlpha(0.3f);
                tvDate.setTextColor(ContextCompat.getColor(this, R.color.tv_2a));
                tvDate.setAlpha(0.3f);
                viewDiv.setBackgroundResource(R.drawable.drawable_dash_line);
                ivBattery.setImageResource(R.mipmap.ic_battery);
                progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_progress_bar));
                ivHeart.setVisibility(View.VISIBLE);
                waveView.setVisibility(View.GONE);
                timerStarted = false;
                measureTimer.cancel();
                noFingerTimerRunning = false;
                noFingerTimer.cancel();
                if (monitorSound != null) {
                    stopMonitorSound();
                }
                tvPercent.setVisibility(View.GONE);
                seekBar.setProgress(40);
                hsvView.smoothScrollBy(-100000, 0);
                hsvPaper.smoothScrollBy(1000, 0);
                measureState = MeasureState.READY;
                break;
            case READY:
                trackEvent("023_.2.0.0_function1");
                // Without the camera permission the state still becomes DETECTING with the active
                // look, and onRequestPermissionsResult sorts out the outcome.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED) {
                    cameraHelper.openCamera();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
                }
                ivPowerSwitch.setImageResource(R.mipmap.ic_power_switch_s);
                clInfo.setBackgroundResource(R.mipmap.ic_bg_info_s);
                tvResultScore.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvResultScore.setAlpha(1f);
                tvBpm.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvBpm.setAlpha(0.4f);
                tvDate.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvDate.setAlpha(1f);
                viewDiv.setBackgroundResource(R.drawable.drawable_dash_line_white);
                ivBattery.setImageResource(R.mipmap.ic_battery_white);
                progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_progress_bar_white));
                ivHeart.setVisibility(View.GONE);
                waveView.setVisibility(View.VISIBLE);
                lastSampleTime = System.currentTimeMillis();
                tvResultScore.setText(R.string.test_number);
                tvDate.setText(DateFormat.format("yyyy·MM·dd", System.currentTimeMillis()));
                lineChart.clearValues();
                redValues.clear();
                measureState = MeasureState.DETECTING;
                break;
        }
    }

    /**
     * Raw values plotted in this run. They are turned into JSON when the state dialog opens and
     * stored with the result.
     */
    public List<Integer> redValues = new ArrayList<>();
    /**
     * Snapshot of redValues taken in showMeasureStateDialog. saveResult writes this snapshot, not
     * the live list.
     */
    public String dataJson;
    public FrameLayout agreeProtocolLayout;
    public FrameLayout reportLayout;

    /**
     * Highlights the chosen state card (1 regular, 2 sleep, 3 run, 4 sport) and stores the number
     * for saveResult. It only sets the highlighted look, so callers run resetStateSelection first
     * to clear the other cards.
     */
    public final void selectState(int tag) {
        selectedState = tag;
        reportLayout.setAlpha(1f);
        // The protocol notice appears only on the first selection ever, because agreement is saved
        // right after.
        if (!UserPrefs.isProtocolAgreed()) {
            agreeProtocolLayout.setVisibility(View.VISIBLE);
        }
        UserPrefs.setProtocolAgreed(true);
        switch (tag) {
            case 1:
                regularStateText.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                regularStateBpm.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                regularStateLayout.setBackgroundResource(R.mipmap.ic_regular_state_s);
                break;
            case 2:
                sleepStateText.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                sleepStateBpm.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                sleepStateLayout.setBackgroundResource(R.mipmap.ic_sleep_state_s);
                break;
            case 3:
                runStateText.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                runStateBpm.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                runStateLayout.setBackgroundResource(R.mipmap.ic_run_state_s);
                break;
            case 4:
                sportStateText.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                sportStateBpm.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                sportStateLayout.setBackgroundResource(R.mipmap.ic_sport_state_s);
                break;
        }
    }

    /**
     * These views belong to the state dialog and are assigned in its onViewCreated callback, so
     * they are only valid once that dialog has been built.
     */
    public TextView regularStateText;
    public TextView sleepStateText;
    public TextView runStateText;
    public TextView sportStateText;
    public TextView regularStateBpm;
    public TextView sleepStateBpm;
    public TextView runStateBpm;
    public TextView sportStateBpm;
    public LinearLayout sportStateLayout;
    public LinearLayout runStateLayout;
    public LinearLayout sleepStateLayout;
    public LinearLayout regularStateLayout;
    public MediaPlayer selectSound;


    /**
     * Opens the bottom sheet where the user picks a measurement state and asks for the report.
     * selectedState is reset to 0 so a state must be picked before createReport runs.
     */
    public final void showMeasureStateDialog() {

        onReportEvent("show_state");
        // Captures the plotted values now, since later resets may clear redValues before the
        // report is saved.
        dataJson = new Gson().toJson(redValues);

        playSelectSound();
        selectedState = 0;

        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setLayout(R.layout.dialog_measure_state);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setAnimationListener(new DialogCallbacks.AnimatorProvider() {
            @Override
            public Animator enterAnimator(View view) {
                return DialogAnimations.enterAnimator(view);
            }

            @Override
            public Animator exitAnimator(View view) {
                return DialogAnimations.exitAnimator(view);
            }
        });
        dialog.setOnViewCreated(holder -> {
            regularStateLayout = holder.findView(R.id.flRegularState);
            sleepStateLayout = holder.findView(R.id.flSleepState);
            runStateLayout = holder.findView(R.id.flRunState);
            sportStateLayout = holder.findView(R.id.flSportState);
            regularStateText = holder.findView(R.id.tvRegularState);
            sleepStateText = holder.findView(R.id.tvSleepState);
            runStateText = holder.findView(R.id.tvRunState);
            sportStateText = holder.findView(R.id.tvSportState);
            regularStateBpm = holder.findView(R.id.tvRegularStateBpm);
            sleepStateBpm = holder.findView(R.id.tvSleepStateBpm);
            runStateBpm = holder.findView(R.id.tvRunStateBpm);
            sportStateBpm = holder.findView(R.id.tvSportStateBpm);
            agreeProtocolLayout = holder.findView(R.id.flAgreeProtocol);
            reportLayout = holder.findView(R.id.flCreateReport);
            if (UserPrefs.isProtocolAgreed()) {
                agreeProtocolLayout.setVisibility(View.INVISIBLE);
            }
        });
        dialog.setOnClickListener(R.id.flRegularState, (holder, view) -> {
            resetStateSelection();
            selectState(1);
        });
        dialog.setOnClickListener(R.id.flSleepState, (holder, view) -> {
            resetStateSelection();
            selectState(2);
        });
        dialog.setOnClickListener(R.id.flRunState, (holder, view) -> {
            resetStateSelection();
            selectState(3);
        });
        dialog.setOnClickListener(R.id.flSportState, (holder, view) -> {
            resetStateSelection();
            selectState(4);
        });
        dialog.setOnClickListener(R.id.flCreateReport, (holder, view) -> {
            playClickSound();
            // Zero means no card was tapped in this dialog, so the report is refused with a toast.
            if (selectedState == 0) {
                Toast.makeText(this, R.string.toast_select_measure_state, Toast.LENGTH_LONG).show();
            } else {
                trackEvent("024_.2.0.0_function2");
                createReport();
            }
        });
        dialog.setOnButtonClickListener(R.id.ivDismiss, (holder, view) -> playClickSound());
        stateDialog = dialog;
        dialog.show();
    }

    /**
     * Returns all four state cards to their unselected backgrounds and colors. Each card uses its
     * own text color.
     */
    public final void resetStateSelection() {
        playClickSound();
        regularStateLayout.setBackgroundResource(R.mipmap.ic_regular_state_n);
        sleepStateLayout.setBackgroundResource(R.mipmap.ic_sleep_state_n);
        runStateLayout.setBackgroundResource(R.mipmap.ic_run_state_n);
        sportStateLayout.setBackgroundResource(R.mipmap.ic_sport_state);
        regularStateText.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
        regularStateBpm.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
        sleepStateText.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
        sleepStateBpm.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
        runStateText.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
        runStateBpm.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
        sportStateText.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
        sportStateBpm.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
    }

    /**
     * Time of the last accepted report request, used to ignore repeat taps within one second.
     */
    public long lastReportClickTime;
    /**
     * Averages bpmResults with integer division and saves it. For example, {72, 76, 80} gives 228
     * / 3 = 76. Taps less than 1000 ms apart are ignored, and an empty result list shows an error
     * toast.
     */
    public final void createReport() {

        if (System.currentTimeMillis() - lastReportClickTime < 1000) {
            return;
        }
        lastReportClickTime = System.currentTimeMillis();
        if (bpmResults.size() == 0) {
            Toast.makeText(this, R.string.toast_measure_error, Toast.LENGTH_LONG).show();
            return;
        }
        int scoreSum = 0;
        for (int score : bpmResults) {
            scoreSum += score;
        }
        int score = scoreSum / bpmResults.size();
        saveResult(score);
    }

    /**
     * The write runs between beginTransaction and commitTransaction on the realm opened in
     * onCreateContent. The raw series saved is the JSON taken when the state dialog opened.
     */
    public final void saveResult(int score) {
        realm.beginTransaction();
        RateResult rateResult = realm.createObject(RateResult.class);
        rateResult.setDateTime(System.currentTimeMillis());
        rateResult.setScore(score);
        rateResult.setAge(UserPrefs.getAge());
        // Sex is stored as 0 when the saved text matches the boy string, and 1 for any other
        // value.
        rateResult.setSex(UserPrefs.getSex().equals(getString(R.string.boy)) ? 0 : 1);
        rateResult.setHeight(UserPrefs.getHeight());
        rateResult.setWeight(UserPrefs.getWeight());
        rateResult.setState(selectedState);
        rateResult.setDataJson(dataJson);
        rateResult.setRemark("");
        realm.commitTransaction();
        // After saving, DetailActivity opens with isNewer set, the state dialog closes, and the
        // measurement resets while keeping the lists.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("isNewer", true);
        startActivity(intent);
        stateDialog.dismiss();
        resetMeasurement(true);
    }

    /**
     * History and Settings are blocked while measuring, and skipped when that screen is already on
     * top. The voice toggle saves the new value before the icon is updated from it.
     */
    @OnClick({R.id.ivPowerSwitch, R.id.lnHistory, R.id.lnSetting, R.id.lnVoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPowerSwitch:
                playClickSound();
                togglePower();
                break;
            case R.id.lnHistory:
                if (ActivityUtils.getTopActivity() instanceof HistoryActivity) return;
                playClickSound();
                if (measureState == MeasureState.DETECTING) {
                    Toast.makeText(this, R.string.toast_measure, Toast.LENGTH_LONG).show();
                    return;
                }
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.lnSetting:
                playClickSound();
                if (measureState == MeasureState.DETECTING) {
                    Toast.makeText(this, R.string.toast_measure, Toast.LENGTH_LONG).show();
                    return;
                }
                if (ActivityUtils.getTopActivity() instanceof SettingActivity) return;
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.lnVoice:
                UserPrefs.setVoiceOn(!UserPrefs.isVoiceOn());
                ivVoice.setImageResource(UserPrefs.isVoiceOn()
                        ? R.mipmap.ic_voice_select : R.mipmap.ic_voice);
                playClickSound();
                break;
            default:
                break;
        }
    }

    public long lastBackPressTime;

    /**
     * Back is refused while measuring. Otherwise a second press within 1000 ms of the first
     * leaves, and the first press only shows a toast.
     */
    @Override
    public void onBackPressed() {
        if (measureState == MeasureState.DETECTING) {
            Toast.makeText(this, R.string.toast_back, Toast.LENGTH_LONG).show();
            return;
        }
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    /**
     * Clears the chart and labels, then shows the newest saved result, chosen by dateTime in
     * descending order. With no saved results the placeholder score and today's date stay.
     */
    public final void showLastResult() {
        tvDate.setText(DateFormat.format("yyyy·MM·dd", System.currentTimeMillis()));
        tvResultScore.setText(R.string.test_number);
        lineChart.clearValues();
        redValues.clear();
        seekBar.setProgress(40);
        RealmQuery<RateResult> rateResultRealmQuery = realm.where(RateResult.class);
        rateResultRealmQuery.sort("dateTime", Sort.DESCENDING);
        RateResult lastRateResult = rateResultRealmQuery.findFirst();
        if (lastRateResult == null) {
            return;
        }

        tvResultScore.setText(String.valueOf(lastRateResult.getScore()));
        tvDate.setText(DateFormat.format("yyyy·MM·dd", lastRateResult.getDateTime()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the profile screen opened from measureTimer.onFinish. Coming back with
        // RESULT_OK continues to the state dialog.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                showMeasureStateDialog();
                break;
        }
    }

    /**
     * Releases what onCreateContent acquired: the battery receiver, the select sound player, the
     * camera, the EventBus registration and the Realm instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }

        if (selectSound != null) {
            selectSound.stop();
            selectSound.release();
            selectSound = null;
        }
        if (cameraHelper != null) {
            cameraHelper.releaseCamera();
        }
        EventBus.getDefault().unregister(this);
        realm.close();
    }

    /**
     * Delivered on the main thread. An enabled ToggleState stops any measurement: the state dialog
     * closes, the timers and camera stop, and forcing DETECTING makes updateStateViews return to
     * idle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToggleState toggleState) {
        if (!toggleState.enabled) {
            return;
        }
        if (stateDialog != null && stateDialog.isShowing()) {
            stateDialog.dismiss();
        }
        fingerDetected = false;
        noFingerTimer.cancel();
        measureTimer.cancel();
        if (this.cameraHelper != null) {
            this.cameraHelper.releaseCamera();
        }
        measureState = MeasureState.DETECTING;
        updateStateViews();
        resetMeasurement(true);
    }

    /**
     * Stops the sound and both timers whenever the activity is no longer visible. A running
     * measurement is switched back to the idle screen, and its results are dropped through
     * resetMeasurement(false).
     */
    @Override
    public void onStop() {
        super.onStop();
        if (monitorSound != null) {
            stopMonitorSound();
        }
        if (measureTimer != null) {
            measureTimer.cancel();
        }
        if (noFingerTimer != null) {
            noFingerTimer.cancel();
        }
        if (measureState == MeasureState.DETECTING) {
            updateStateViews();
            resetMeasurement(false);
            measureState = MeasureState.READY;
            fingerDetected = false;
        }
    }

    /**
     * Can be called when no sound exists. After it runs, monitorSound is null, so the next valid
     * frame creates a new player.
     */
    public final void stopMonitorSound() {
        if (monitorSound != null) {
            monitorSound.stop();
            monitorSound.release();
            monitorSound = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0 && grantResults.length > 0) {
            switch (requestCode) {
                case 18:
                    // When the camera is refused, the state is forced to DETECTING so
                    // updateStateViews undoes the active look that the READY branch already
                    // showed.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
                        measureState = MeasureState.DETECTING;
                        updateStateViews();
                    } else {
                        // When the camera is granted, non-VIP users with ads on watch a reward ad
                        // first, the same gate as in togglePower.
                        if (!UserPrefs.isVip() && BFYMethod.isShowAdState()) {
                            showRewardVideoAd();
                            return;
                        }
                        updateStateViews();
                    }
                    break;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A payment flow can return here with isVip and a payType source. The dialog is posted 200
        // ms later rather than shown at once.
        boolean isVip = intent.getBooleanExtra("isVip", false);
        String source = intent.getStringExtra("payType");
        if (isVip) {
            new Handler().postDelayed(() -> showProVipDialog(this, source), 200);
        }
    }

    public final void showProVipDialog(Context context, String source) {
        DialogBuilder dialog = DialogBuilder.create(context);
        dialog.setLayout(R.layout.dialog_pro_vip);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_90000));
        dialog.setOnButtonClickListener(R.id.tvBeginUse, (holder, view) -> {
            playClickSound();
            // The dialog opens DetailActivity only when the purchase came from the create_report
            // source.
            if (!TextUtils.isEmpty(source) && source.equals("create_report")) {
                startActivity(new Intent(this, DetailActivity.class));
            }
        });
        dialog.show();
    }

    /**
     * Each return to the screen reloads the last saved result, restarts the bpm window timer, and
     * shows or hides the privacy tag and the ad icon.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLastResult();
        lastSampleTime = System.currentTimeMillis();
        if (MyApplication.hasNewVersion) {
            viewTag.setVisibility(View.INVISIBLE);
        } else {
            privacyPolicyShowState(viewTag);
        }
        ivAd.setVisibility(UserPrefs.isVip() || !BFYMethod.isShowAdState() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows a full-screen video ad using the server and JSON from remote params, except for VIP
     * users. The callbacks do nothing.
     */
    public void showFullScreenAd() {
        //购买直接返回
        if (AppHelper.isVip())
            return;

        Log.e("asfasf", "1");
        String adServer = BFYConfig.getAdServer();
        String json = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showFullScreenVideoAd(this, adServer, json,
                new FullScreenVideoAdCallback() {
                    @Override
                    public void OnClose() {
                    }

                    @Override
                    public void error(boolean isReport, String adServer, int errorCode) {

                    }

                    @Override
                    public void onRewardSuccessShow() {

                    }
                });
    }

    /**
     * Starts measuring after a reward video is watched fully. A 6-second fallback timer starts at
     * the same time and ends the wait if the ad never appears.
     */
    public void showRewardVideoAd() {
        showLoading();
        adTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                try {
                    dismissLoading();
                    // Reached only when the ad never showed. A state of 1 starts measuring anyway;
                    // any other value shows a retry toast. adState is reset to 0 in both cases.
                    if (adState == 1) {
                        adState = 0;
                        trackEvent("047_.2.0.0_ad2");
                        adLoaded = false;
                        updateStateViews();
                    } else {
                        ToastUtils.showLong("数据异常，请重试");
                        adState = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        adTimer.start();

        adLoaded = false;
        String adServer = BFYConfig.getAdServer();
        String json = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(this, true, adServer, json, new RewardVideoAdCallBack() {

            @Override
            public void onErrorRewardVideo(boolean isReport, String adServer, int errorCode, boolean isCache) {
                new Handler().postDelayed(() -> dismissLoading(), 300);
                // Errors are reported to analytics only when isReport is true. The key depends on
                // whether the server is "tt".
                if (!isReport) {
                    return;
                }
                Map<String, Object> data = new HashMap<>();
                data.put(adServer.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(errorCode));
                MobclickAgent.onEventObject(MainActivity.this, "035_ad_error", data);
            }

            // The ad is on screen, so the fallback timer is cancelled and adLoaded marks that a
            // close event can grant the start.
            @Override
            public void onShowRewardVideo(boolean isCache) {
                if (adTimer != null) {
                    adTimer.cancel();
                }
                new Handler().postDelayed(() -> dismissLoading(), 300);
                adLoaded = true;
                trackEvent("046_.2.0.0_ad1");
            }

            @Override
            public void onGetReward(boolean isVerifySuccess, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            // Measuring starts only when the ad had appeared and was watched to the end. An early
            // close only shows a toast.
            @Override
            public void onCloseRewardVideo(boolean isCompleteShow) {
                new Handler().postDelayed(() -> dismissLoading(), 300);
                if (!adLoaded) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                if (!isCompleteShow) {
                    AppHelper.showToast(MainActivity.this, "未看完，不能获得奖励！");
                } else {
                    trackEvent("047_.2.0.0_ad2");
                    adLoaded = false;
                    updateStateViews();
                }
            }
        });
    }

    /**
     * Inner class, so it reaches the activity's timers, views and state directly.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // Converts the level to a percentage of scale; for example, level 45 with scale
                // 100 gives 45 * 100 / 100 = 45.
                int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                        / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                progressBar.setProgress(battery);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                if (noFingerTimer != null) {
                    noFingerTimer.cancel();
                }
                if (measureState == MeasureState.DETECTING) {
                    updateStateViews();
                    resetMeasurement(false);     //重置测量
                }
            }
        }
    }


}
