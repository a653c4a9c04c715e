package com.lanridor.xk0r.h8vo;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;

import org.robolectric.shadows.ShadowMediaPlayer;

import app.pay.core.util.PayHelper;

/**
 * What outlives one Robolectric test in this JVM: the settings SPUtils caches, the shared click window and the
 * billing answer. Each test starts from a fresh install, on a host whose media player knows the app's sounds.
 */
public abstract class AppTest {

    @Before
    @After
    public void freshInstall() {
        SPUtils.getInstance().clear();
        BaseActivity.lastDebounceTime = 0;
        PayHelper.setPaid(false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
}
