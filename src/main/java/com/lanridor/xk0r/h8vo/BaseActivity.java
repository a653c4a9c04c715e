/*
 * Gives every screen a shared base that sets fullscreen and portrait mode and hands the layout id
 * and content setup to subclasses. It also owns a click-sound MediaPlayer loaded from an asset, a
 * blocking loading dialog, a process-wide click throttle, a cached top-inset height and the
 * privacy-policy dot check. initBaseView calls onCreateContent before initClickSound, so a
 * subclass must not call playClickSound from onCreateContent. onDestroy releases the player.
 */
package com.lanridor.xk0r.h8vo;

import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import lib.notch.screen.NotchScreenManager;
import app.main.core.common.prefs.UserPrefs;

import java.io.IOException;

import widget.layer.dialog.DialogBuilder;

public abstract class BaseActivity extends BFYBaseActivity {


    private static final long DEBOUNCE_INTERVAL = 500;
    public static long lastDebounceTime;
    public String defaultLabel = "获取PRO高级版";

    /**
     * The static timestamp is shared by all activities. A true result leaves it unchanged, so the
     * window counts from the last accepted click: calls at 1000, 1300 and 1600 ms return false,
     * true and false.
     */
    public static synchronized boolean isRapidClick() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastDebounceTime) < DEBOUNCE_INTERVAL) {
            return true;
        }
        lastDebounceTime = now;
        return false;
    }

    public void onReportEvent(String event) {

    }

    @Override
    public int getBaseLayout() {
        // Supplies the subclass layout to the base class.
        return getLayoutResId();
    }

    @LayoutRes
    public abstract int getLayoutResId();

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        onCreateContent(savedInstanceState);
        initClickSound();

    }

    public MediaPlayer clickSoundPlayer;

    /**
     * prepare runs synchronously. If the asset cannot be opened or read, the exception is only
     * printed.
     */
    private void initClickSound() {
        clickSoundPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd("btn_click.wav");
            clickSoundPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The asset descriptor is closed once setDataSource has returned.
            afd.close();
            clickSoundPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playClickSound() {
        // The user's voice preference silences every click sound.
        if (!UserPrefs.isVoiceOn()) {
            return;
        }
        clickSoundPlayer.start();
    }

    // Sizes the view to the notch height, cached under "screenTopH".
    public void applyStatusBarHeight(View view) {
        // A positive cached value is applied directly and skips the notch query.
        if (PreferenceUtil.getInt("screenTopH",0) > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH",0);
            view.setLayoutParams(params);
        } else {
            NotchScreenManager.getInstance().setDisplayInNotch(this);
            // In the callback, a notch bottom of 80 px sets the height to 80 and caches it. A
            // bottom of 0 uses 10 dp and caches nothing.
            NotchScreenManager.getInstance().getNotchInfo(this, result -> {
                if (result.hasNotch) {
                    if (result.notchRects.size() > 0) {
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = result.notchRects.get(0).bottom;
                        int mBottom = result.notchRects.get(0).bottom;
                        if (mBottom > 0) {
                            PreferenceUtil.put("screenTopH",mBottom);
                            Log.e("asfasf13", mBottom + " w");
                        }else {
                            params.height = SizeUtils.dp2px(10.0F);
                        }
                        view.setLayoutParams(params);
                    }
                }
            });
            // This may run before the callback, in which case 10 dp is cached first. A positive
            // notch bottom later overwrites it, and with no notch the view keeps its height until
            // the next call.
            if (PreferenceUtil.getInt("screenTopH",0) == 0){
                PreferenceUtil.put("screenTopH",SizeUtils.dp2px(10.0F));
            }
        }
    }

    @Override
    public void onPrepareCreate() {
    }

    public abstract void onCreateContent(@Nullable Bundle savedInstanceState);

    @Override
    public void initAnylayerShow() {
    }

    public DialogBuilder loadingDialog;

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        // A new dialog is built on every call and replaces loadingDialog, so dismissLoading closes
        // only the most recent one.
        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setLayout(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);  // 设置是否可以取消
        dialog.setCancelable(false);
        dialog.setBackgroundColor(getResources().getColor(R.color.bg_90000));
        loadingDialog = dialog;
        dialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {  // 检查对话框是否显示
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping and releasing the player frees its native resources. Setting it to null lets
        // the guard skip this on a repeat call.
        super.onDestroy();
        // 释放MediaPlayer资源
        if (clickSoundPlayer != null) {
            clickSoundPlayer.stop();
            clickSoundPlayer.release();
            clickSoundPlayer = null;
        }
    }

    /**
     * 友盟统计的事件
     */
    public void trackEvent(String eventName) {
        if (eventName == null)
            return;
        // The event name is passed both as the event id and as its label.
        MobclickAgent.onEvent(this, eventName, eventName);
    }

    public void privacyPolicyShowState(View viewTag) {
        String privacyPolicyValue = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        // The dot shows whenever the remote value differs from the stored one. For example, remote
        // "v2" against stored "v1" makes it visible until the privacy page stores "v2".
        if (!privacyPolicyValue.equals(SPUtils.getInstance().getString("PrivacyPolicy", "default_value"))) {
            viewTag.setVisibility(View.VISIBLE);
        } else {
            viewTag.setVisibility(View.GONE);
        }
    }

}
