/*
 * Shows rewarded video and splash ads through BFYAdMethod for a BaseActivity. showRewardVideo
 * shows a loading dialog, starts a six-second fallback timer and then requests the ad. The timer
 * and the ad callbacks coordinate through the static fields rewardGranted, rewardTimer and
 * rewardTarget, which every call shares. The reward callback runs in one of two cases: 100 ms
 * after an ad that has shown is closed with a true flag, or when the timer runs out with
 * rewardTarget matching the call's isLong flag. showSplashAd hands the container to the SDK and
 * passes its finish signal on to a SkipCallback.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.lanridor.xk0r.h8vo.BaseActivity;

import com.blankj.utilcode.util.AppUtils;

/**
 * 激励视频广告与开屏广告的展示。
 */
public class AdHelper {

    /**
     * Set false at the start of each reward flow and true once the ad shows; onCloseRewardVideo
     * grants the reward only when it is true.
     */
    public static boolean rewardGranted = false;
    /**
     * Holds the timer of the latest showRewardVideo call. Because it is static, the ad callbacks
     * cancel whichever timer was created last.
     */
    public static CountDownTimer rewardTimer;
    /**
     * The timer's onFinish compares this with 1 for long calls and 2 for short ones. The timer,
     * the show callback and a granted close all reset it to 0.
     */
    @SuppressLint("StaticFieldLeak")
    public static int rewardTarget = 0;

    public static boolean isRewardGranted() {
        return rewardGranted;
    }

    /**
     * Returns the value it stored, so the call can sit inside an expression.
     */
    public static boolean setRewardGranted(boolean value) {
        rewardGranted = value;
        return value;
    }

    /**
     * 展示激励视频广告。
     *
     * <p>同时启动 6 秒倒计时，结束时关闭加载框；广告开始展示时取消倒计时。
     *
     * @param activity 当前 Activity，广告回调中在 UI 线程操作
     * @param isLong   倒计时结束时与 rewardTarget 比对的标志
     * @param callback 奖励发放后的回调
     */
    public static void showRewardVideo(BaseActivity activity, boolean isLong, RewardCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showLoading();
        // Runs six seconds with one-second ticks. If no ad has shown by then, since
        // onShowRewardVideo cancels it, onFinish decides the outcome from rewardTarget instead.
        rewardTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910","l: "+ (l / 1000));
            }

            @Override
            public void onFinish() {
                try {
                    activity.dismissLoading();
                    // isLong true expects 1 and false expects 2. For example, isLong=false with
                    // rewardTarget 2 grants the reward, while any other value shows the retry
                    // toast; both paths reset it to 0.
                    if (rewardTarget == (isLong ? 1 : 2)) {
                        rewardTarget = 0;
                        callback.onRewardSuccessShow();
                    }else {
                        ToastUtils.showLong("数据异常，请重试");
                        rewardTarget = 0;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        rewardTimer.start();
        // Cleared before the ad request, so a grant left over from an earlier flow cannot pay out
        // when this ad closes.
        rewardGranted = false;

        BFYAdMethod.showRewardVideoAd(activity,
                true,
                BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""),
                new RewardVideoAdCallBack() {
                    @Override
                    public void onErrorRewardVideo(boolean canCPer, String errorType, int type, boolean b2) {
                    }

                    @Override
                    public void onShowRewardVideo(boolean b) {
                        // Once the ad is on screen the fallback timer must not fire, or onFinish
                        // would dismiss the loading dialog and run its reward-or-toast branch as
                        // well.
                        if (rewardTimer != null) {
                            rewardTimer.cancel();
                        }
                        setRewardGranted(true);
                        AppHelper.reportEvent(activity, "036-1.30601.0", "次数", AppUtils.getAppName());
                        // The loading dialog is a view, so it is dismissed on the UI thread; the
                        // timer is cancelled again there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rewardTarget = 0;
                                rewardTimer.cancel();
                                try {
                                    activity.dismissLoading();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void onCloseRewardVideo(boolean b) {
                        // When b is false only the toast shows; nothing is granted and
                        // rewardTarget keeps its value.
                        if (!b) {
                            AppHelper.showToast(activity, "未看完，不能获得奖励！");
                            return;
                        }
                        if (isRewardGranted()) {
                            AppHelper.reportEvent(activity, "037-1.30601.0", "次数", AppUtils.getAppName());
                            // new Handler() binds to the looper of the thread running this
                            // callback; the reward is delivered 100 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rewardTarget = 0;
                                    callback.onRewardSuccessShow();
                                }
                            }, 100);

                        }
                    }

                    @Override
                    public void onGetReward(boolean b, int i, String s, int i1, String s1) {
                    }
                });
    }

    /**
     * 展示开屏广告。
     *
     * @param activity     Activity
     * @param container    广告容器
     * @param needSkip     传给广告 SDK 的开关
     * @param nextCallback 广告结束后跳转回调
     */
    public static void showSplashAd(BaseActivity activity, ViewGroup container, boolean needSkip, SkipCallback nextCallback) {
        if (!activity.isFinishing()) {
            // The splash style comes from the "splashAd" config key, defaulting to "one".
            BFYAdMethod.showSplashAd(
                    activity,
                    container,
                    BFYConfig.getAdServer(),
                    BFYConfig.getOtherParamsForKey("adJson", ""),
                    needSkip,
                    BFYConfig.getOtherParamsForKey("splashAd", "one"),
                    new SplashAdCallBack() {
                        @Override
                        public void OnError(boolean b1, String err, int code) {
                        }

                        @Override
                        public void OnShow(boolean b) {
                            activity.trackEvent("020_.2.1.0_ad17");
                        }

                        @Override
                        public void OnClick() {
                        }

                        @Override
                        public void skipNextPager() {
                            nextCallback.skipNextPager();
                        }
                    }
            );
        }
    }
}
