/*
 * Settings screen that opens the profile, upgrade, notice, about, feedback and more-apps pages,
 * and handles share and rating. Before opening a page it checks that the same activity class is
 * not already on top. onResume shows the upgrade card and tag only for non-VIP users. When a new
 * intent arrives, for example from ProVipActivity routing here with isVip true, onNewIntent
 * refreshes the reminder time and, for isVip, opens a dialog that leads to NoticeActivity.
 */
package com.lanridor.xk0r.h8vo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.ms.banner.Banner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.main.core.common.prefs.UserPrefs;
import lib.app.main.settings.util.ReminderPrefs;

import widget.layer.dialog.DialogBuilder;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.cardMoreApp)
    public ConstraintLayout cardMoreApp;
    @BindView(R.id.ivProTag)
    public ImageView ivProTag;
    @BindView(R.id.clPro)
    public ConstraintLayout clPro;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.groupMore)
    public Group groupMore;
    @BindView(R.id.bannerMore)
    public Banner bannerMore;
    @BindView(R.id.flProfile)
    public FrameLayout flProfile;
    @BindView(R.id.tvNoticeTime)
    public TextView tvNoticeTime;

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        // The more-apps card is hidden when the screen is created, whatever other state holds.
        cardMoreApp.setVisibility(View.GONE);
    }

    @OnClick({R.id.ivDismiss, R.id.flProfile, R.id.clPro, R.id.flNotice, R.id.flFeedback, R.id.flMoreApp, R.id.flAboutUs, R.id.flShare, R.id.ivClose,R.id.flScore})
    public void onClick(View view) {
        playClickSound();
        switch (view.getId()) {
            case R.id.ivDismiss:
                finish();
                break;
            case R.id.ivClose:
                groupMore.setVisibility(View.GONE);
                // Closing the more section stores isCloseMore as true; this class only writes that
                // key.
                SPUtils.getInstance().put("isCloseMore", true);
                break;
            case R.id.flProfile:
                // Returning early when the top activity is already the target keeps a repeated tap
                // from pushing a second copy. Feedback and more apps both check WebActivity, since
                // both open through it.
                if (ActivityUtils.getTopActivity() instanceof ProfileActivity) return;
                Intent profileIntent = new Intent(this, ProfileActivity.class);
                // A saved profile (state 1) opens in mode 1, where each value is written as soon
                // as it is confirmed. Otherwise mode 3 opens, which writes on Save and then goes
                // to MainActivity.
                profileIntent.putExtra("editType", UserPrefs.getProfileState() == 1 ? 1 : 3);
                startActivity(profileIntent);
                break;
            case R.id.clPro:
                if (ActivityUtils.getTopActivity() instanceof ProVipActivity) return;
                trackEvent("030_.2.0.0_paid4");
                // ProVipActivity tracks this property on each buy attempt and maps it to a
                // follow-up event after payment.
                startActivity(new Intent(this, ProVipActivity.class).putExtra("property", "031_.2.0.0_paid5"));
                break;
            case R.id.flNotice:
                if (ActivityUtils.getTopActivity() instanceof NoticeActivity) return;
                startActivity(new Intent(this, NoticeActivity.class));
                break;
            case R.id.flFeedback:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(this, UrlType.UrlTypeFeedBack);
                break;
            case R.id.flMoreApp:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(this, UrlType.UrlTypeMoreApp);
                break;
            case R.id.flAboutUs:
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) return;
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.flShare:
                BFYMethod.share(this);
                break;
            case R.id.flScore:
                BFYMethod.score(this);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The time shows only when reminder frequencies are saved; otherwise the text is cleared.
        // An AM/PM index of 0 gives "am" and any other gives "pm": stored hour 6, minute 5 and
        // index 1 display as "7:05 pm".
        if (!TextUtils.isEmpty(ReminderPrefs.getSavedFrequencies())) {
            // The stored hour is shown plus one, so a stored 0 displays as 1. The minute is
            // zero-padded, so 5 displays as ":05".
            tvNoticeTime.setText(String.format("%s:%02d %s", (ReminderPrefs.getHour() + 1), ReminderPrefs.getMinute(), (ReminderPrefs.getAmPmIndex() == 0 ? "am" : "pm")));
        } else {
            tvNoticeTime.setText("");
        }
        // The reminder time is shown only to VIP users.
        tvNoticeTime.setVisibility(UserPrefs.isVip() ? View.VISIBLE : View.GONE);
        //show pro dialog
        if (intent.getBooleanExtra("isVip", false)) {
            if (UserPrefs.isVip()) {
                clPro.setVisibility(View.GONE);
                ivProTag.setVisibility(View.GONE);
            }
            // The card is hidden here only if the VIP flag is already set. The dialog is posted
            // 200 ms later on this thread's looper.
            new Handler().postDelayed(this::showProDialog, 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so returning after a purchase hides the card and tag.
        clPro.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);
        ivProTag.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);
        privacyPolicyShowState(viewTag);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    /**
     * Neither back nor an outside tap closes this dialog, and its only listener here opens
     * NoticeActivity.
     */
    public final void showProDialog() {
        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setLayout(R.layout.dialog_pro_vip);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.setOnButtonClickListener(R.id.tvBeginUse, (holder, view) -> {
            playClickSound();
            startActivity(new Intent(this, NoticeActivity.class));
        });
        dialog.show();
    }
}
