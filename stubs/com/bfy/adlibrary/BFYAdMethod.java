/*
 * Stand-in for the maker's ad library (not served; an ad service is not rebuilt here). initAd marks the library ready;
 * each ad reports on the main thread, as an ad that was shown to its end: a reward video is shown and then closed
 * complete, a splash ad is shown and then moves on, a full screen video closes.
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    private static boolean initialized;

    public static void initAd(Context context, String appName, boolean isShowDownloadPopup, String adJson, boolean isDebug) {
        initialized = true;
    }

    public static boolean isNotInitAd() {
        return !initialized;
    }

    public static boolean isTTInit() {
        return initialized;
    }

    public static void IsShowDownloadTypePopup(String state) {
    }

    public static void showRewardVideoAd(Activity activity, boolean isVertical, String adServer, String adJson,
                                         RewardVideoAdCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onShowRewardVideo(false);
            callback.onCloseRewardVideo(true);
        });
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean needSkip, String splashType, SplashAdCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.OnShow(false);
            callback.skipNextPager();
        });
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             FullScreenVideoAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::OnClose);
    }
}
