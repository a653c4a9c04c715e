/*
 * Shows the precautions page, fills the contact line with the email from AppHelper, and closes
 * when the back icon is tapped.
 */
package com.lanridor.xk0r.h8vo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import app.camera.AppHelper;

public class PrecautionsActivity extends BaseActivity {
    @BindView(R.id.tvCopyright)
    public TextView tvCopyright;
    @BindView(R.id.tv_email_1)
    public TextView tv_email_1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_precaution;
    }

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        // The address is inserted into a fixed Chinese sentence when the page is built.
        tv_email_1.setText("通过" + AppHelper.getContactEmail() + "告知我们");
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
