/*
 * Plays a bundled intro clip on the first-run screen and offers a pulsing button. After a reward
 * video, that button marks the first run done and moves on to the profile or main screen. The clip
 * starts at once, is paused after 300 ms with the play icon shown, and is restarted 2.7 s later
 * unless it is already playing again, so the user sees a short preview before it replays.
 * Completion and the lifecycle callbacks switch between a paused video with the play icon and a
 * playing video with the icon hidden.
 */
package com.lanridor.xk0r.h8vo;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import com.blankj.utilcode.util.AppUtils;
import app.camera.AdHelper;
import app.camera.AppHelper;
import app.main.core.common.prefs.UserPrefs;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.video_view) public VideoView  mVideoView;
    @BindView(R.id.iv_play)     public ImageView iv_play;
    @BindView(R.id.tv_go_main)     public TextView  tv_go_main;
    @BindView(R.id.iv_top)     public ImageView iv_top;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video;
    }

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        applyStatusBarHeight(iv_top);
        AppHelper.reportEvent(this, "034-1.30601.0", "次数", AppUtils.getAppName());

        startTextAnimation();

        // Points at the raw resource anim inside this app's package; the same URI is reused for
        // every restart.
        String videoUri = "android.resource://" + getPackageName() + "/" + R.raw.anim;
        // Setting the URI again before start makes playback begin from the start rather than
        // resume at the paused position.
        iv_play.setOnClickListener(view -> {
            try {
                iv_play.setVisibility(View.GONE);
                mVideoView.setVideoURI(Uri.parse(videoUri));
                mVideoView.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        tv_go_main.setOnClickListener(view -> {
            if (BaseActivity.isRapidClick()) return;
            AppHelper.reportEvent(this, "035-1.30601.0", "次数", AppUtils.getAppName());
            // Routing happens only in the callback given to showRewardVideo. is_first is cleared
            // there, so later launches of SplashActivity skip this screen and route by profile
            // state.
            AdHelper.showRewardVideo(this, true, () -> {
                PreferenceUtil.put("is_first", false);
                if (UserPrefs.getProfileState() == 0) {
                    startActivity(new Intent(VideoActivity.this, ProfileActivity.class));
                } else {
                    startActivity(new Intent(VideoActivity.this, MainActivity.class));
                }
                finish();
            });
        });
        mVideoView.setVideoURI(Uri.parse(videoUri));
        mVideoView.start();
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mVideoView.pause();
                iv_play.setVisibility(View.VISIBLE);
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.e("asdfa1f", "a");
            }
        });


        // Timeline from creation: the clip plays for 300 ms, then pauses with the play icon
        // visible. At 3000 ms it restarts from the beginning unless the activity is finishing or
        // the user has already pressed play, in which case isPlaying is true and the restart is
        // skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoView.pause();
                        iv_play.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                if (mVideoView.isPlaying()){
                                    return;
                                }
                                try {
                                    iv_play.setVisibility(View.GONE);
                                    mVideoView.setVideoURI(Uri.parse(videoUri));
                                    mVideoView.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2700);
                    }
                });
            }
        }, 300);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the endlessly repeating scale animation started in startTextAnimation.
        if (tv_go_main!=null){
            tv_go_main.clearAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView!=null){
            mVideoView.pause();
        }

    }

    /**
     * Resuming always hides the play icon and resumes playback, also right after onCreate and also
     * when the clip had stopped at completion.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (iv_play!=null){
            iv_play.setVisibility(View.GONE);
        }
        if (mVideoView!=null){
            mVideoView.start();
        }

    }

    public final void startTextAnimation() {


        // Scales the button from 105% to 95% around its centre over 1 s, then back, repeating
        // without end, so one grow-and-shrink pulse takes 2 s.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        tv_go_main.startAnimation(scaleAnimation);
    }
}
