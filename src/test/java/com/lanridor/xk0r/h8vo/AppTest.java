package com.lanridor.xk0r.h8vo;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import app.pay.core.util.PayHelper;

/**
 * What outlives one Robolectric test in this JVM: the settings SPUtils caches, the shared click window and the
 * billing answer. Each test starts from a fresh install, on a host whose media player knows the app's sounds.
 */
public abstract class AppTest {

    /**
     * This runs both before and after each test, so no test inherits state from another.
     */
    @Before
    @After
    public void freshInstall() {
        // Runs what a test left posted, such as ButterKnife enabling clicks again after the last one.
        shadowOf(Looper.getMainLooper()).idle();
        SPUtils.getInstance().clear();
        // Resetting the shared click window keeps a test's first click from being refused as
        // rapid.
        BaseActivity.lastDebounceTime = 0;
        // Every test starts unpaid.
        PayHelper.setPaid(false);
        // Every media source reports 1000 ms and no preparation delay, so sound playback can
        // prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The text of the newest toast, also of one that utilcode's ToastUtils shows in a view of its own. */
    public static String latestToast() {
        // Running posted work first makes sure a toast that was just shown is registered.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // No toast gives null, and a plain toast gives its own text. Otherwise its view is
        // searched.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return textIn(toast.getView());
    }

    /**
     * The search is depth-first and the first TextView wins, even if its text is empty. Null means
     * no TextView was found.
     */
    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
