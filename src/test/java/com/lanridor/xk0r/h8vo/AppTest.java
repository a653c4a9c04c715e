package com.lanridor.xk0r.h8vo;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;

import app.pay.core.util.PayHelper;

/**
 * What outlives one Robolectric test in this JVM: the settings SPUtils caches, the shared click window and the
 * billing answer. Each test starts from a fresh install.
 */
public abstract class AppTest {

    @Before
    @After
    public void freshInstall() {
        SPUtils.getInstance().clear();
        BaseActivity.lastDebounceTime = 0;
        PayHelper.setPaid(false);
    }
}
