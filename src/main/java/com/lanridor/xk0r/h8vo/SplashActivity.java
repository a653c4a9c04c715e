/*
 * Runs the launch screen. It waits for two remote lookups, shows the user agreement when the
 * stored version is not current, and can ask for storage and phone-state permissions. It then sets
 * up crash reporting, analytics and ads, and either shows a splash ad or waits one second before
 * routing to the next screen. The params callback and the city callback each post to the UI thread
 * and share the resultReady and cityReady flags, so checkVersion is called when the second of them
 * arrives. From there control goes checkVersion, showAgreementDialog, checkPermissions,
 * initAdsAndTimer, openNextScreen, and a step is skipped when its preference says it is done.
 */
package com.lanridor.xk0r.h8vo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.lanridor.xk0r.h8vo.app.MyApplication;

import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import app.camera.AdHelper;
import app.camera.core.common.util.AgreementCallback;
import app.camera.core.common.util.AgreementHelper;
import app.camera.AppHelper;
import app.camera.ResultCallback;
import app.camera.SkipCallback;
import app.main.core.common.prefs.UserPrefs;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.ivLogo)     public ImageView ivLogo;
    @BindView(R.id.splashContainer)     public FrameLayout container;
    @BindView(R.id.csl_guide)     public ConstraintLayout csl_guide;
    @BindView(R.id.iv_bg)     public ImageView iv_bg;
    @BindView(R.id.iv_click)     public ImageView iv_click;
    @BindView(R.id.iv_finger)     public ImageView iv_finger;
    @BindView(R.id.iv_guide)     public ImageView iv_guide;
    @BindView(R.id.rtl_collection)     public RelativeLayout rtl_collection;
    @BindView(R.id.tv_collection)     public TextView tv_collection;
    @BindView(R.id.tv_give_up)     public TextView tv_give_up;
    /**
     * Set by the first openNextScreen call, or when the screen is destroyed, so the timer, the ad
     * callback and the delayed handler cannot start the next screen twice or after the user left.
     */
    public boolean finished;
    /**
     * Polls ad SDK readiness every 500 ms for up to 10 s. It is set to null once the splash ad has
     * been requested, and cancelled in onDestroy if still set.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set only by the city callback when it arrives before the params result; the params callback
     * reads it to know it is second.
     */
    public boolean cityReady;
    /**
     * Set when the params result arrives; the city callback reads it to decide whether it is
     * second and must call checkVersion itself.
     */
    public boolean resultReady;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }


    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        // Hides the system bars for a full-screen launch image and turns off the swipe-back
        // gesture on this screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).init();
        getSwipeBackLayout().setEnableGesture(false);


        // Only three app names get a specific logo; any other value leaves the layout's
        // default image.
        switch (AppUtils.getAppName()) {
            case "心率cn-B1-2：心脏健康检测":
                ivLogo.setImageResource(R.mipmap.ic_xin_zang_play);
                break;
            case "心率cn-B1-3：血压心率测量仪":
                ivLogo.setImageResource(R.mipmap.ic_xue_ya_play);
                break;
            case "心率cn-B1-4：健康测心率":
                ivLogo.setImageResource(R.mipmap.ic_jian_kang_play);
                break;
        }


        // 两个回调都返回后才继续
        AppHelper.fetchParams(new ResultCallback() {
            @Override
            public void onResult(boolean result) {
                // This callback may run off the UI thread, so its work is posted to the UI thread,
                // where the city callback also reads and writes the flags; if cityReady is not set
                // yet, that callback will call checkVersion instead.
                runOnUiThread(() -> {
                    resultReady = true;
                    if (cityReady) {
                        checkVersion();
                    }
                });
            }

        });

        BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "qh360", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean show, boolean isTopOn, String score, String collect) {
                Log.e("weibo", BFYConfig.getTenseCity() + "  a");
                // The flags are read and written on the UI thread here, as in the params callback,
                // so whichever runs second sees the other as ready.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resultReady) {
                            runOnUiThread(() -> {
                                checkVersion();
                            });
                        } else {
                            cityReady = true;
                        }
                    }
                });
            }
        });
    }


    /**
     * Any stored version other than 6, including the default 0 on a first launch, shows the
     * agreement dialog; only 6 goes straight to ad and timer setup. Example: a stored 5 leads to
     * the dialog, a stored 6 to initAdsAndTimer.
     */
    public final void checkVersion() {
        if (PreferenceUtil.getInt("version", 0) == 0) {
            showAgreementDialog();
        } else if (PreferenceUtil.getInt("version", 0) != 6) {
            showAgreementDialog();
        } else {
            initAdsAndTimer();
        }
    }


    /**
     * Declining finishes the splash and nothing further runs. Agreeing stores 6, so later launches
     * pass checkVersion without the dialog, and then requests permissions unless is_splash_phone
     * is already true.
     */
    public final void showAgreementDialog() {
        AgreementHelper.show(this, new AgreementCallback() {
            @Override
            public void onDecline() {
                finish();
            }

            @Override
            public void onAgree() {
                PreferenceUtil.put("version", 6);
                if (PreferenceUtil.getBoolean("is_splash_phone", false)) {
                    initAdsAndTimer();
                } else {
                    checkPermissions();
                }
            }
        });

    }

    /**
     * Reached from checkVersion, the agreement callback or the permission step; it does SDK setup
     * and then chooses whether the next screen waits for a splash ad or a fixed delay.
     */
    public final void initAdsAndTimer() {

        BFYAdMethod.IsShowDownloadTypePopup("on");

        // The first_init_app flag is cleared before the setup below, so crash reporting,
        // JAnalytics, the first ad init and Umeng pre-init run only while the flag still has its
        // default true and are skipped on later launches.
        if (PreferenceUtil.getBoolean("first_init_app", true)) {
            PreferenceUtil.put("first_init_app", false);
            //bugly初始化
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            JAnalyticsInterface.setChannel(MyApplication.getContext(), "qh360");
            JAnalyticsInterface.init(MyApplication.getContext());

            BFYAdMethod.initAd(MyApplication.getContext(), AppUtils.getAppName() + "_android", true, AppHelper.getAdConfig(), false);
            UMConfigure.preInit(MyApplication.getContext(), "YOUR_UMENG_APP_KEY", "qh360");

        }
        // Umeng's full init runs only when PhoneState is stored as true, which checkPermissions
        // does when READ_PHONE_STATE is granted.
        if (PreferenceUtil.getBoolean("PhoneState", false)) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            //开启统计配置
            UMConfigure.setProcessEvent(true);


        }
        BFYMethod.report(this, "");


        // Ads are initialised again on every call, this time with the app name from resources and
        // the adJson value from the remote config.
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);

        if (AppHelper.shouldShowAd()) {
            // Each tick checks whether the ad SDK is ready. The first ready tick hands the
            // container to the splash ad and cancels the timer, so onFinish does not fire and the
            // next screen opens only from the ad's skip callback. If the SDK never becomes ready,
            // onFinish opens the next screen after 10 s.
            countDownTimer = new CountDownTimer(10 * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (countDownTimer != null) {
                            boolean showAd = AppHelper.isVip() || BFYConfig.getTenseCity();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdHelper.showSplashAd(SplashActivity.this, container, showAd, new SkipCallback() {
                                        @Override
                                        public void skipNextPager() {
                                            openNextScreen();
                                        }
                                    });
                                }
                            });
                            countDownTimer.cancel();
                        }
                        // After the ad is requested the field is null, so the check above skips
                        // any later tick and onDestroy has nothing left to cancel.
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    openNextScreen();
                }
            }.start();
        } else {
            // Without an ad the next screen opens after 1 s. The Handler is created on the UI
            // thread, and the finished flag makes the delayed call do nothing if the activity was
            // destroyed first.
            new Handler().postDelayed(this::openNextScreen, 1000);

        }
    }


    /**
     * The first call wins: finished is set before routing, so later calls from the timer, the skip
     * callback or the handler return at once. While is_first is still true the user sees
     * VideoActivity, which clears that flag. Otherwise a profile state of 0 leads to
     * ProfileActivity and any other value to MainActivity. The splash is finished so Back does not
     * return to it.
     */
    public final void openNextScreen() {
        if (finished) {
            return;
        }
        finished = true;

        if (PreferenceUtil.getBoolean("is_first", true)) {
            startActivity(new Intent(SplashActivity.this, VideoActivity.class));
        } else if (UserPrefs.getProfileState() == 0) {
            startActivity(new Intent(SplashActivity.this, ProfileActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        finished = true;
        // Cancelling stops further ticks and the 10 s onFinish call.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void checkPermissions() {
        // The listener goes into the inherited permissionsLinsten field and acts only on code
        // 1315, the code used in the request below. Only the READ_PHONE_STATE result counts:
        // granted tells BFYMethod true and stores PhoneState, denied tells BFYMethod false, and
        // the storage result is ignored. Either way setup goes on with initAdsAndTimer.
        permissionsLinsten = (requestCode, permissions, grantResults) -> {
            if (requestCode == 1315) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    BFYMethod.setPhoneState(true);
                    PreferenceUtil.put("PhoneState", true);
                } else {
                    BFYMethod.setPhoneState(false);

                }
                initAdsAndTimer();
            }
        };

        // When both permissions are already held, no dialog is shown and setup goes on at once. If
        // either is missing, both are requested together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            PreferenceUtil.put("PhoneState", true);

            initAdsAndTimer();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1315);
        }
    }


}
