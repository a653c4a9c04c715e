/*
 * Tests the intro screen: the raw video it plays, the pause and replay cycle of its play button,
 * and which screen its go button opens depending on the stored profile state. Each test builds a
 * fresh VideoActivity and advances the main looper by fixed times so that posted steps run.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import app.main.core.common.prefs.UserPrefs;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends AppTest {

    /**
     * setup runs the full lifecycle up to a resumed, visible activity.
     */
    private VideoActivity start() {
        return Robolectric.buildActivity(VideoActivity.class).setup().get();
    }

    @Test
    public void theVideoPlaysAndThePlayButtonReplaysItOnceItEnds() {
        VideoActivity video = start();
        ShadowVideoView player = shadowOf(video.mVideoView);
        // The video URI ends with the numeric id of R.raw.anim, so a different raw file would fail
        // here.
        assertTrue(player.getVideoURIString().endsWith("/" + R.raw.anim));
        // The intro pauses after 300 ms and shows the play button, which replays it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, video.iv_play.getVisibility());
        // Clicking play should hide the button and restart playback.
        video.iv_play.performClick();
        assertEquals(View.GONE, video.iv_play.getVisibility());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Completion is triggered by calling the registered listener directly with a null player,
        // so the listener must not use its argument.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, video.iv_play.getVisibility());
    }

    @Test
    public void goWatchesTheRewardVideoThenLeavesTheIntroForGood() {
        VideoActivity video = start();
        video.tv_go_main.performClick();
        // A second tap within 500 ms does nothing.
        video.tv_go_main.performClick();
        // One second covers the reward video and the 500 ms window for ignoring taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Reading with a default of true makes a missing key fail, so the flag must really be
        // stored as false.
        assertFalse(PreferenceUtil.getBoolean("is_first", true));
        assertEquals(ProfileActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        // No second start, which shows that the second tap was ignored.
        assertNull(shadowOf(video).getNextStartedActivity());
        // Leaving for good means the intro finishes itself after starting the next screen.
        assertTrue(video.isFinishing());
    }

    @Test
    public void goOpensTheMainScreenOnceTheProfileWasSaved() {
        // Once the profile state is 1, go is expected to skip ProfileActivity.
        UserPrefs.setProfileState(1);
        VideoActivity video = start();
        video.tv_go_main.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}
