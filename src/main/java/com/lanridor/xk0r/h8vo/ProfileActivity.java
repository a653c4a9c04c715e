/*
 * Collects the user's sex, age, weight and height. Each value is picked in a bottom dialog and
 * held in fields until it reaches UserPrefs. The editType extra sets the mode: mode 1 edits an
 * existing profile and writes each value as soon as its dialog is confirmed, while the other modes
 * write all four on Save and then either return RESULT_OK (mode 2) or open MainActivity. Age,
 * weight and height share one dialog whose content depends on dialogType, which the click handler
 * sets before opening it, and its picker is filled with bitmaps on a background thread. Profile
 * state becomes 1 on save and 2 on skip, and onCreate prefills only when it is 1.
 */
package com.lanridor.xk0r.h8vo;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lanridor.xk0r.h8vo.view.BitmapScrollPicker;

import app.main.core.common.prefs.UserPrefs;
import app.settings.ProfileScrollListener;

import java.util.concurrent.CopyOnWriteArrayList;

import widget.layer.dialog.DialogAnimations;
import widget.layer.dialog.DialogBuilder;
import widget.layer.dialog.DialogCallbacks;

public class ProfileActivity extends BaseActivity {
    @BindView(R.id.ivDismiss)
    public ImageView ivDismiss;
    @BindView(R.id.tvSex)
    public TextView tvSex;
    @BindView(R.id.tvSexUnit)
    public TextView tvSexUnit;
    @BindView(R.id.ivSex)
    public ImageView ivSex;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvAgeUnit)
    public TextView tvAgeUnit;
    @BindView(R.id.ivAge)
    public ImageView ivAge;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.tvWeightUnit)
    public TextView tvWeightUnit;
    @BindView(R.id.ivWeight)
    public ImageView ivWeight;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    @BindView(R.id.tvHeightUnit)
    public TextView tvHeightUnit;
    @BindView(R.id.ivHeight)
    public ImageView ivHeight;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.tvSkip)
    public TextView tvSkip;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvTitleTip)
    public TextView tvTitleTip;
    @BindView(R.id.ivPageBack)
    public ImageView ivPageBack;
    /**
     * Reassigned each time the value dialog builds its view; setupPicker receives it as an
     * argument rather than reading the field.
     */
    public BitmapScrollPicker scrollPicker;
    /**
     * dialogType is 1 for age, 2 for weight and 3 for height. A zero age, weight or height means
     * not chosen yet, and Save and the button highlight both rely on that. value holds the last
     * confirmed number.
     */
    public int editType, dialogType, age, weight, height, value;
    /**
     * Holds the localized label text from R.string.boy or R.string.girl, not a code; null or empty
     * means not chosen.
     */
    public String sex;
    /**
     * Looked up when the sex dialog's view is created and reused by that dialog's click handlers.
     */
    public ImageView manSelectIcon, womenSelectIcon;

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        // The swipe-back gesture is turned off for this screen, so it is left only through its own
        // buttons.
        getSwipeBackLayout().setEnableGesture(false);
        editType = getIntent().getIntExtra("editType", 0);

        // Mode 1 hides Save and Skip because each dialog writes straight to UserPrefs in that
        // mode. Modes 2 and 3 add the dismiss icon and hide Skip, and the default mode 0 keeps
        // Skip.
        if (editType == 1) {
            tvTitleTip.setVisibility(View.GONE);
            ivPageBack.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.profile_data);
            tvSave.setVisibility(View.GONE);
            tvSkip.setVisibility(View.GONE);
        } else if (editType == 3 || editType == 2) {
            ivDismiss.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.GONE);
        }

        // Prefill happens only for a saved profile (state 1); after a skip (2) or on first use the
        // fields stay empty and zero. Each value is loaded only when non-empty or positive, and
        // loading it also marks that row with the selected icon and darker text colour.
        if (UserPrefs.getProfileState() == 1) {
            if (!TextUtils.isEmpty(UserPrefs.getSex())) {
                tvSex.setText(UserPrefs.getSex());
                sex = UserPrefs.getSex();
                ivSex.setImageResource(R.mipmap.ic_sex_s);
                tvSexUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_47));
            }
            if (UserPrefs.getAge() > 0) {
                tvAge.setText(String.format(getString(R.string.format_age), String.valueOf(UserPrefs.getAge())));
                age = UserPrefs.getAge();
                ivAge.setImageResource(R.mipmap.ic_age_s);
                tvAgeUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_47));
            }
            if (UserPrefs.getWeight() > 0) {
                tvWeight.setText(String.format("%s%s", UserPrefs.getWeight(), getString(R.string.kg)));
                weight = UserPrefs.getWeight();
                ivWeight.setImageResource(R.mipmap.ic_weight_s);
                tvWeightUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_47));
            }
            if (UserPrefs.getHeight() > 0) {
                tvHeight.setText(String.format("%s%s", UserPrefs.getHeight(), getString(R.string.cm)));
                height = UserPrefs.getHeight();
                ivHeight.setImageResource(R.mipmap.ic_height_s);
                tvHeightUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_47));
            }

        }
    }

    @OnClick({R.id.ivDismiss, R.id.lnSex, R.id.lnAge, R.id.lnWeight, R.id.lnHeight, R.id.tvSave, R.id.tvSkip, R.id.ivPageBack})
    public void onClick(View view) {
        playClickSound();
        switch (view.getId()) {
            case R.id.ivDismiss:
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvSkip:
                // Only the state is stored, so a later visit will not prefill anything.
                UserPrefs.setProfileState(2);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tvSave:
                // The checks run in the order sex, age, weight, height. The first missing value
                // shows a toast and stops, so nothing is written until all four are set.
                if (TextUtils.isEmpty(sex)) {
                    ToastUtils.showLong(R.string.toast_select_sex);
                    return;
                }
                if (age == 0) {
                    ToastUtils.showLong(R.string.toast_select_age);
                    return;
                }
                if (weight == 0) {
                    ToastUtils.showLong(R.string.toast_select_weight);
                    return;
                }
                if (height == 0) {
                    ToastUtils.showLong(R.string.toast_select_height);
                    return;
                }
                UserPrefs.setSex(sex);
                UserPrefs.setAge(age);
                UserPrefs.setWeight(weight);
                UserPrefs.setHeight(height);
                UserPrefs.setProfileState(1);
                // Mode 2 reports RESULT_OK to the caller instead of launching MainActivity; the
                // screen finishes in both cases.
                if (editType == 2) {
                    setResult(Activity.RESULT_OK);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case R.id.lnSex:
                showSexDialog();
                break;
            case R.id.lnAge:
                // dialogType must be set before the dialog opens, because both its view-created
                // callback and its confirm handler switch on it.
                dialogType = 1;
                showAgeWeightHeightDialog();
                break;
            case R.id.lnWeight:
                dialogType = 2;
                showAgeWeightHeightDialog();
                break;
            case R.id.lnHeight:
                dialogType = 3;
                showAgeWeightHeightDialog();
                break;
        }
    }

    /**
     * Static so the picker listener can update the field. Returns its argument unchanged.
     */
    public static int setValue(ProfileActivity activity, int value) {
        activity.value = value;
        return value;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile;
    }

    /**
     * The dialog marks the current choice when it opens. Tapping a row sets sex at once, and the
     * confirm button then validates it, persists it in mode 1, sends a tracking event and updates
     * the row on this screen.
     */
    public final void showSexDialog() {
        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setLayout(R.layout.dialog_sex);
        dialog.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setAnimationListener(new DialogCallbacks.AnimatorProvider() {
            @Override
            public Animator enterAnimator(View view) {
                return DialogAnimations.enterAnimator(view);
            }

            @Override
            public Animator exitAnimator(View view) {
                return DialogAnimations.exitAnimator(view);
            }
        });
        dialog.setOnViewCreated(holder -> {
            manSelectIcon = holder.findView(R.id.ivManSelect);
            womenSelectIcon = holder.findView(R.id.ivWomenSelect);
            // With no choice yet, both icons keep their layout visibility.
            if (!TextUtils.isEmpty(sex)) {
                // Any label other than the boy string marks the women row.
                if (sex.equals(getString(R.string.boy))) {
                    manSelectIcon.setVisibility(View.VISIBLE);
                    womenSelectIcon.setVisibility(View.INVISIBLE);
                } else {
                    manSelectIcon.setVisibility(View.INVISIBLE);
                    womenSelectIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.setOnClickListener(R.id.clMan, (holder, view) -> {
            playClickSound();
            manSelectIcon.setVisibility(View.VISIBLE);
            womenSelectIcon.setVisibility(View.INVISIBLE);
            sex = getString(R.string.boy);
        });
        dialog.setOnClickListener(R.id.clWomen, (holder, view) -> {
            playClickSound();
            womenSelectIcon.setVisibility(View.VISIBLE);
            manSelectIcon.setVisibility(View.INVISIBLE);
            sex = getString(R.string.girl);
        });
        dialog.setOnClickListener(R.id.ivSure, (holder, view) -> {
            playClickSound();
            if (TextUtils.isEmpty(sex)) {
                Toast.makeText(this, getString(R.string.toast_select_sex), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only mode 1 writes immediately; the other modes wait for Save.
            if (editType == 1) {
                UserPrefs.setSex(sex);
            }
            // The tracking key depends on the label: the boy string gives one key and anything
            // else gives the other.
            String trackProperties = sex.equals(getString(R.string.boy)) ? "025_.2.0.0_function3" : "026_.2.0.0_function4";
            trackEvent(trackProperties);
            tvSexUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_47));
            ivSex.setImageResource(R.mipmap.ic_sex_s);
            tvSex.setText(sex);
            // The Save button switches to its selected background only once all four values are
            // set.
            if (!TextUtils.isEmpty(sex) && age > 0 && weight > 0 && height > 0) {
                tvSave.setBackgroundResource(R.mipmap.ic_save_profile_s);
            }
            holder.dismiss();
        });
        dialog.setDismissView(R.id.ivDismiss);
        dialog.show();
    }


    /**
     * Builds one bottom dialog for age, weight or height, chosen by dialogType. Its view callback
     * sets colours, labels and a default number and starts filling the picker. Its confirm handler
     * parses the number shown and stores it in the matching field.
     */
    public final void showAgeWeightHeightDialog() {
        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setLayout(R.layout.dialog_age_weight_height);
        dialog.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setAnimationListener(new DialogCallbacks.AnimatorProvider() {
            @Override
            public Animator enterAnimator(View view) {
                return DialogAnimations.enterAnimator(view);
            }

            @Override
            public Animator exitAnimator(View view) {
                return DialogAnimations.exitAnimator(view);
            }
        });
        dialog.setOnViewCreated(holder -> {
            TextView tvDialogType = holder.findView(R.id.tvDialogType);
            TextView tvValue = holder.findView(R.id.tvValue);
            TextView tvUnit = holder.findView(R.id.tvUnit);
            View viewMiddle = holder.findView(R.id.viewMiddle);
            scrollPicker = holder.findView(R.id.scrollPicker);
            switch (dialogType) {
                case 1:
                    tvValue.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                    tvUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                    tvDialogType.setText(R.string.age);
                    viewMiddle.setBackgroundResource(R.drawable.shape_bg_run_state_s);
                    // 120 entries stand for ages 1 to 120, because the selected position is the
                    // value minus one. With no age set, the text shows "20" and the picker later
                    // selects position 19.
                    setupPicker(120, scrollPicker);
                    tvUnit.setText(R.string.age_unit);
                    tvValue.setText(String.valueOf(age > 0 ? age : 20));
                    break;
                case 2:
                    tvValue.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
                    tvUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
                    tvDialogType.setText(R.string.weight);
                    viewMiddle.setBackgroundResource(R.drawable.shape_bg_sport_state_s);
                    // 500 entries for weight, with a default of 55 shown and position 54 selected.
                    setupPicker(500, scrollPicker);
                    tvUnit.setText(R.string.kg);
                    tvValue.setText(String.valueOf(weight > 0 ? weight : 55));
                    break;
                case 3:
                    tvValue.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
                    tvUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
                    tvDialogType.setText(R.string.height);
                    viewMiddle.setBackgroundResource(R.drawable.shape_bg_sleep_state_s);
                    // 300 entries for height, with a default of 170 shown and position 169
                    // selected.
                    setupPicker(300, scrollPicker);
                    tvUnit.setText(R.string.cm);
                    tvValue.setText(String.valueOf(height > 0 ? height : 170));
                    break;
            }
            // The listener is given tvValue, and the confirm handler reads the number back from
            // that text rather than from the picker.
            scrollPicker.setOnSelectedListener(new ProfileScrollListener(this, tvValue));

        });
        dialog.setOnClickListener(R.id.ivSure, (holder, view) -> {
            playClickSound();
            // The value shown is taken: it is the default until the bitmaps have loaded on the
            // background thread, then the picker's selection.
            TextView tvValue = holder.findView(R.id.tvValue);
            switch (dialogType) {
                case 1:
                    // The text is parsed as an integer: "20" gives an age of 20, and the row then
                    // shows 20 followed by the age unit string.
                    age = Integer.parseInt(tvValue.getText().toString());
                    value = age;
                    if (editType == 1) {
                        UserPrefs.setAge(age);
                    }
                    tvAgeUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_47));
                    ivAge.setImageResource(R.mipmap.ic_age_s);
                    // value mirrors the confirmed number and is used here only to build the row
                    // text.
                    tvAge.setText(String.format("%s%s", value, getString(R.string.age_unit)));
                    break;
                case 2:
                    weight = Integer.parseInt(tvValue.getText().toString());
                    value = weight;
                    if (editType == 1) {
                        UserPrefs.setWeight(weight);
                    }
                    tvWeightUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_47));
                    ivWeight.setImageResource(R.mipmap.ic_weight_s);
                    tvWeight.setText(String.format("%s%s", value, getString(R.string.kg)));
                    break;
                case 3:
                    height = Integer.parseInt(tvValue.getText().toString());
                    value = height;
                    if (editType == 1) {
                        UserPrefs.setHeight(height);
                    }
                    tvHeightUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_47));
                    ivHeight.setImageResource(R.mipmap.ic_height_s);
                    tvHeight.setText(String.format("%s%s", value, getString(R.string.cm)));
                    break;
            }
            // As in the sex dialog, Save is highlighted only when all four values are present.
            if (!TextUtils.isEmpty(sex) && age > 0 && weight > 0 && height > 0) {
                tvSave.setBackgroundResource(R.mipmap.ic_save_profile_s);
            }
            holder.dismiss();
        });
        // Only a click sound is attached to this button, and it reads no value.
        dialog.setOnButtonClickListener(R.id.ivDismiss, (holder, view) -> playClickSound());
        dialog.show();
    }


    /**
     * Decodes total copies of one bitmap off the UI thread, then hands the list to the picker and
     * selects the current value on the UI thread. dialogType is read when the thread runs, not
     * when this method is called. For example, weight decodes the yellow image 500 times.
     */
    public final void setupPicker(int total, BitmapScrollPicker scrollPicker) {
        new Thread(() -> {
            CopyOnWriteArrayList<Bitmap> bitmaps = new CopyOnWriteArrayList<>();
            // Each entry is a separate decode, so the list size equals total and sets how many
            // values the picker offers.
            for (int i = 0; i < total; i++) {
                switch (dialogType) {
                    case 1:
                        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_green));
                        break;
                    case 2:
                        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow));
                        break;
                    case 3:
                        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_blue));
                        break;
                }
            }
            // setData and setSelectedPosition touch the view, so they run back on the UI thread.
            runOnUiThread(() -> {
                scrollPicker.setData(bitmaps);
                switch (dialogType) {
                    case 1:
                        // Positions are zero-based: an age of 30 selects position 29.
                        scrollPicker.setSelectedPosition(age > 0 ? age - 1 : (20 - 1));
                        break;
                    case 2:
                        scrollPicker.setSelectedPosition(weight > 0 ? weight - 1 : (55 - 1));
                        break;
                    case 3:
                        scrollPicker.setSelectedPosition(height > 0 ? height - 1 : (170 - 1));
                        break;
                }
            });

        }).start();
    }
}
