/*
 * Builds the About screen, which shows the logo, the app name, a version line that stays hidden
 * until a rapid-tap gesture, and an update badge read from MyApplication.hasNewVersion.
 * BaseActivity.initBaseView calls onCreateContent, and the bound views are assigned by
 * AboutActivity_ViewBinding. onClick sends each bound row to its own action: closing the page, a
 * throttled update check, or one of three child pages. Opening the privacy page saves the current
 * remote policy value. BaseActivity.privacyPolicyShowState compares against that saved value on
 * every onResume, which shows or hides viewTag.
 */
package com.lanridor.xk0r.h8vo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.lanridor.xk0r.h8vo.app.MyApplication;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import app.settings.GradleDependencies;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.tvAppName)
    public TextView tvAppName;
    @BindView(R.id.ivLogo)
    public ImageView ivLogo;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.cl_about)
    public ConstraintLayout cl_about;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    /**
     * State used only by registerRapidTap. lastTapTime starts at 0, so the first tap always falls
     * outside the 400 ms window and resets the count.
     */
    public long lastTapTime = 0;
    public int rapidTapCount = 0;
    /**
     * Time of the last accepted update check, used to drop repeat presses that come within 1500 ms
     * of it.
     */
    public long lastUpdateCheckTime = 0;

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {

        ivLogo.setImageResource(R.mipmap.ic_xue_ya_play);
        updateNewUpdateBadge();
        // The version line joins the version label, the app version name and the dependency
        // version, in the form "label name / dep".
        tvVersion.setText(String.format("%s %s / %s", getString(R.string.version), AppUtils.getAppVersionName(), BFYMethod.getRelyVersion(GradleDependencies.DEPENDENCIES)));
        tvAppName.setText(AppUtils.getAppName());
        tvVersion.setVisibility(View.INVISIBLE);

        // Tapping anywhere on the root layout feeds the tap counter, and the hidden version line
        // appears once it returns true.
        cl_about.setOnClickListener(v -> {
            if (registerRapidTap()) {
                tvVersion.setVisibility(View.VISIBLE);
            }
        });
    }



    // Counts taps less than 400 ms apart; true once the count reaches five.
    public final boolean registerRapidTap() {
        long now = System.currentTimeMillis();
        // Math.abs keeps the comparison working if the clock moves backwards. For example, taps 1
        // ms, 200 ms and 500 ms apart give counts 1, 2 and then 0.
        if (Math.abs(now - lastTapTime) < 400) {
            rapidTapCount++;
        } else {
            rapidTapCount = 0;
        }
        lastTapTime = now;
        // Tap one resets the count to 0 and taps two to six raise it to 5, so six quick taps are
        // needed. Resetting here means a seventh tap starts a new run.
        if (rapidTapCount >= 5) {
            rapidTapCount = 0;
            return true;
        }
        return false;
    }











    @OnClick({R.id.ivPageBack, R.id.flCallUs, R.id.flUpdate, R.id.flTerms, R.id.flPrivacy, R.id.flPrecautions})
    public void onClick(View v) {
        // The sound plays before the switch, so every bound row clicks, including back.
        playClickSound();

        switch (v.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flUpdate:
                // The timestamp is set before the asynchronous request, so taps made while a
                // response is pending are dropped too.
                if (System.currentTimeMillis() - lastUpdateCheckTime < 1500) return;
                lastUpdateCheckTime = System.currentTimeMillis();
                BFYMethod.getUpdateType(false, true, response -> {
                    // Any update type other than None starts the APK update. Only None shows the
                    // already-latest toast.
                    if (response != com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                        BFYMethod.updateApk(this);
                    } else {
                        ToastUtils.showShort(R.string.toast_latest_version);
                    }
                });
                break;
            case R.id.flPrivacy: {
                String value = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                // After this value is stored, privacyPolicyShowState finds it equal to the remote
                // one and hides viewTag on the next resume.
                SPUtils.getInstance().put("PrivacyPolicy", value);
                // The top-activity check keeps a second web page from stacking. pageValue 2
                // selects privacy here and 1 selects terms.
                if (!(ActivityUtils.getTopActivity() instanceof NetWebActivity))
                    startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 2));
                break;
            }
            case R.id.flTerms:
                if (!(ActivityUtils.getTopActivity() instanceof NetWebActivity))
                    startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 1));
                break;
            case R.id.flCallUs:
                if (!(ActivityUtils.getTopActivity() instanceof CallUsActivity))
                    startActivity(new Intent(this, CallUsActivity.class));
                break;
            case R.id.flPrecautions:
                if (!(ActivityUtils.getTopActivity() instanceof PrecautionsActivity))
                    startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from the privacy page updates the dot.
        privacyPolicyShowState(viewTag);

    }

    public final void updateNewUpdateBadge() {
        // Within this class it is called only from onCreateContent, so a later change to the
        // static flag shows only after this runs again.
        if (MyApplication.hasNewVersion) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }
}
