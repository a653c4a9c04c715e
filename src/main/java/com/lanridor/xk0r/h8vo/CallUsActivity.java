/*
 * Shows a contact page with the same contact email in both text fields, sets up the immersive bar,
 * and closes with a click sound when back is pressed.
 */
package com.lanridor.xk0r.h8vo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import app.camera.AppHelper;

public class CallUsActivity extends BaseActivity {

    @BindView(R.id.tv_email_1)
    public TextView tv_email_1;
    @BindView(R.id.tv_email_2)
    public TextView tv_email_2;

    @BindView(R.id.tvCopyright)
    public TextView tvCopyright;

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).init();

        // Both fields receive the same address.
        tv_email_1.setText(AppHelper.getContactEmail());
        tv_email_2.setText(AppHelper.getContactEmail());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_call_us;
    }

    @OnClick({R.id.ivPageBack})
    public void onClick() {
        playClickSound();

        finish();
    }

}
