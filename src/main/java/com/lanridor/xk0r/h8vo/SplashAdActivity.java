/*
 * Shows a full-screen splash ad in the container of the shared splash layout and finishes when the
 * ad's skip callback fires. Only the container is bound; the logo and guide views are left as the
 * layout has them. Back presses are swallowed, so the ad callback is the way out.
 */
package com.lanridor.xk0r.h8vo;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import app.camera.AdHelper;
import app.camera.SkipCallback;

public class SplashAdActivity extends BaseActivity {
    @BindView(R.id.splashContainer)     public FrameLayout container;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).init();
        getSwipeBackLayout().setEnableGesture(false);

        showAd();
    }

    /**
     * Unlike the launch splash, the third argument here is always true, and skipping only finishes
     * this activity with no routing.
     */
    public final void showAd() {
        AdHelper.showSplashAd(this, container, true, new SkipCallback() {
            @Override
            public void skipNextPager() {
                finish();
            }
        });


    }

    // 开屏广告期间屏蔽返回键
    @Override
    public void onBackPressed() {

    }
}
