/*
 * Sets up the process: static instance, utility and Realm defaults, base SDK config, and, only on
 * launches where first_init_app is stored false, crash reporting, analytics, ads and a statistics
 * pre-init. Lifecycle callbacks count started activities to detect moves between background and
 * foreground. On returning to the foreground, SplashAdActivity may be opened over the current
 * activity, subject to a 700 ms throttle, a one-shot banAd flag and review and ad-state checks.
 * lastThrottleTime is shared: going to the background sets it, and isThrottled reads and updates
 * it.
 */
package com.lanridor.xk0r.h8vo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.lanridor.xk0r.h8vo.SplashActivity;
import com.lanridor.xk0r.h8vo.SplashAdActivity;
import com.lanridor.xk0r.h8vo.entity.HeartRateBean;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import app.camera.AppHelper;
import app.camera.AppRealmMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance and getContext return null before that runs.
     */
    public static MyApplication instance;
    /**
     * Number of started activities not yet stopped; reaching 0 marks the app as backgrounded.
     */
    public int activeCount = 0;
    /**
     * Starts false, so the first activity start after launch skips the ad path. Only a return
     * after a full stop takes it.
     */
    public boolean inBackground = false;
    public long lastThrottleTime = 0;
    public static boolean debugFlag = false;
    /**
     * Set by MainActivity when the offered version is newer than the installed one.
     */
    public static boolean hasNewVersion;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate initialises libraries.
        MultiDex.install(base);
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                activeCount++;
                // Trace: when the last activity stops, lastThrottleTime becomes the current time.
                // Returning 500 ms later is throttled and returns; returning 2 s later passes and
                // stores the new time.
                if (activeCount == 1 && inBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    inBackground = false;
                    // 节流判断
                    if (isThrottled(700)) {
                        return;
                    }
                    // One-shot flag: when true it is cleared and this single return skips the ad.
                    if (PreferenceUtil.getBoolean("banAd", false)) {
                        PreferenceUtil.put("banAd", false);
                        return;
                    }
                    // No ad is shown over either splash screen, in review state, or when ad state
                    // is off. Even then, only activities extending BFYBaseActivity get one.
                    if (!(activity instanceof SplashActivity) && !(activity instanceof SplashAdActivity) && !BFYMethod.isReviewState() && BFYMethod.isShowAdState()) {
                        if (activity instanceof BFYBaseActivity) {
                            // The no-arg Handler binds to the calling thread's looper, which is
                            // the main thread for lifecycle callbacks. The finishing check skips
                            // activities closed during the 100 ms delay.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!activity.isFinishing()) {
                                        activity.startActivity(new Intent(activity, SplashAdActivity.class));
                                    }
                                }
                            }, 100);

                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activeCount--;
                // The !inBackground guard records the move to the background once, even if the
                // count drops below zero.
                if (activeCount <= 0 && !inBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    inBackground = true;
                    lastThrottleTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Returns true without updating anything when fewer than interval ms have passed since
     * lastThrottleTime. Otherwise it stores the current time and returns false. Example with
     * interval 700 and last time 1000: at 1500, 500 < 700 gives true; at 1800 it gives false and
     * stores 1800.
     */
    public final boolean isThrottled(int interval) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastThrottleTime < interval) {
            return true;
        }
        lastThrottleTime = currentTime;
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BFYConfig.setApp(this);
        Utils.init(this);
        Realm.init(this);
        // Realm calls the migration when an existing file has an older schema version than the one
        // set here.
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        // 设置新的版本号
        configBuilder.schemaVersion(1L);
        // 设置数据库操作类
        configBuilder.modules(new HeartRateBean());
        // 设置数据库版本更新时的一些操作
        configBuilder.migration(new AppRealmMigration());
        // Set as the default, so later default Realm instances in the app use this schema, module
        // and migration.
        Realm.setDefaultConfiguration(configBuilder.build());

        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "qh360", this);
        // The default of true means that while the key is absent, none of these SDKs start here.
        if (!PreferenceUtil.getBoolean("first_init_app", true)) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            JAnalyticsInterface.setChannel(this, "qh360");
            JAnalyticsInterface.init(this);
            BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, AppHelper.getAdConfig(), false);
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "qh360");
        }
        // Registered last, so only activities started after this point update activeCount.
        registerLifecycleCallbacks();
    }
}
