/*
 * Shows the upgrade screen, with the price and the original price read from remote config through
 * BFYConfig with fixed defaults, and runs a purchase or a restore through PayHelper. Both success
 * callbacks post ToggleState(true) on EventBus, set the VIP flag in UserPrefs and then call
 * jumpToTarget, which picks the next screen from the payType extra and finishes this one. The
 * property extra is sent as a tracking event on each buy attempt and, for three known keys, mapped
 * to a follow-up event once payment succeeds. When the screen is destroyed and the user is still
 * not VIP, the stored pay property is cleared.
 */
package com.lanridor.xk0r.h8vo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanridor.xk0r.h8vo.entity.RateResult;

import org.greenrobot.eventbus.EventBus;

import app.pay.core.util.PayHelper;
import app.settings.model.ToggleState;
import app.settings.model.SerializablePayload;
import app.main.core.common.prefs.UserPrefs;

public class ProVipActivity extends BaseActivity {

    @BindView(R.id.tvOriginalPrice)
    public TextView tvOriginalPrice;
    @BindView(R.id.tvPayMoney)
    public TextView tvPayMoney;
    /**
     * payType selects the destination in jumpToTarget and is passed on to it; property is the
     * tracking key used by buyVip and trackPayProperty.
     */
    public String payType, property;
    /**
     * Taken from the incoming intent and handed unchanged to the next screen in jumpToTarget.
     */
    public RateResult rateResult;


    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        payType = getIntent().getStringExtra("payType");
        rateResult = getIntent().getParcelableExtra("rateResult");
        property = getIntent().getStringExtra("property");
        SerializablePayload event = (SerializablePayload) getIntent().getSerializableExtra("transfer_result");
        // The shown price and the amount buyVip charges both come from the "money" key with the
        // same "29.9" default.
        tvPayMoney.setText(BFYConfig.getOtherParamsForKey("money", "29.9"));
        tvOriginalPrice.setText(String.format("¥%s", BFYConfig.getOtherParamsForKey("original_price","99")));
        // The raw config strings are compared as text, so the original price hides only on an
        // exact match: the defaults "29.9" and "99" keep it visible, and "30" against "30.0" would
        // also keep it visible.
        if (BFYConfig.getOtherParamsForKey("money", "29.9").equals(BFYConfig.getOtherParamsForKey("original_price", "99"))) {
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            tvOriginalPrice.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ivPageBack, R.id.tvOpenProNow, R.id.tvRestore})
    public void onClick(View view) {
        playClickSound();
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvOpenProNow:
                // Offline, only a toast appears and no payment flow starts.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.toast_no_net);
                    return;
                }
                buyVip();
                break;
            case R.id.tvRestore:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.toast_no_net);
                    return;
                }
                restorePurchase();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A user who leaves without becoming VIP gets the pay property reset to empty, while a VIP
        // keeps it.
        if (!UserPrefs.isVip()) {
            UserPrefs.setPayProperty("");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pro_vip;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length <= 0 && grantResults.length <= 0) {
            return;
        }
        // Request code 1 retries the restore and code 2 retries the purchase; only the first grant
        // result is checked.
        switch (requestCode) {
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许
                    restorePurchase();
                } else {
                    Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许
                    buyVip();
                } else {
                    Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    public void buyVip() {
        // The incoming property is tracked on every attempt, before the payment result is known.
        trackEvent(property);
        // The callback runs only on a successful payment. Navigation comes last because
        // jumpToTarget finishes this activity.
        PayHelper.pay(this, BFYConfig.getOtherParamsForKey("money", "29.9"), () -> {
            EventBus.getDefault().post(new ToggleState(true));
            trackPayProperty();
            UserPrefs.setVip(true);
            jumpToTarget();
        });
    }


    public void restorePurchase() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, R.string.toast_no_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // On success it does the same as buyVip except that no follow-up tracking event is sent.
        PayHelper.restore(this, () -> {
            EventBus.getDefault().post(new ToggleState(true));
            UserPrefs.setVip(true);
            jumpToTarget();
        });
    }

    public final void jumpToTarget() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // "detail" opens DetailActivity, "notice" opens SettingActivity, and any other value or
        // null opens MainActivity. The null check must come first, because equals on a null
        // payType would throw.
        if (payType != null) {
            if (payType.equals("detail")) {
                intent.setClass(this, DetailActivity.class);
            } else if (payType.equals("notice")) {
                intent.setClass(this, SettingActivity.class);
            } else {
                intent.setClass(this, MainActivity.class);
            }
        } else {
            intent.setClass(this, MainActivity.class);
        }
        // SettingActivity reads this isVip extra in onNewIntent to decide whether to show its pro
        // dialog.
        intent.putExtra("isVip", true);
        intent.putExtra("payType", payType);
        intent.putExtra("rateResult", rateResult);
        startActivity(intent);
        finish();
    }

    /**
     * Only three known property keys produce a follow-up event, and an empty, null or unknown key
     * sends nothing. For example, SettingActivity passes "031_.2.0.0_paid5", which sends
     * "032_.2.0.0_paid6" after payment.
     */
    public final void trackPayProperty() {
        if (TextUtils.isEmpty(property)) {
            return;
        }
        switch (property) {
            case "034_.2.0.0_paid8":
                trackEvent("035_.2.0.0_paid9");
                break;
            case "028_.2.0.0_paid2":
                trackEvent("029_.2.0.0_paid3");
                break;
            case "031_.2.0.0_paid5":
                trackEvent("032_.2.0.0_paid6");
                break;
        }
    }
}
