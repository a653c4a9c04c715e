/*
 * Shows one stored heart-rate measurement (a RateResult) as a report: the user's profile, the
 * reading classified against its activity state, a line chart of the sampled rates, and six
 * derived cards for high blood pressure risk, lung capacity, fat, metabolism, pressure and a
 * same-age comparison. The record comes from the launching intent or, failing that, from the
 * newest record in Realm. refreshView fills every view from it before it decides what is visible.
 * For non-VIP users each card stays hidden until its per-record flag is set; tapping a lock runs
 * showAdLoadingDialog, then showRewardAd, whose callbacks call saveUnlockRecord and then
 * revealCard. The Realm instance and both media players are created during setup and released in
 * onDestroy.
 */
package com.lanridor.xk0r.h8vo;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lanridor.xk0r.h8vo.adapter.RatingAdapter;
import com.lanridor.xk0r.h8vo.entity.RateResult;

import com.blankj.utilcode.util.ActivityUtils;
import app.camera.RateClassifier;
import app.camera.AppHelper;
import app.camera.DialogHelper;
import app.camera.RealmManager;
import app.main.core.common.prefs.UserPrefs;

import io.realm.Realm;
import io.realm.Sort;

import io.realm.RealmQuery;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.layer.dialog.DialogBuilder;

public class DetailActivity extends BaseActivity {

    /**
     * Scroll container that revealCard scrolls so a newly unlocked card comes into view.
     */
    @BindView(R.id.slView)
    public NestedScrollView slView;
    @BindView(R.id.cardHighLevel)
    public ConstraintLayout cardHighLevel;
    /**
     * Banner for non-VIP users. refreshView makes it visible and updateVipBanner hides it once all
     * six cards of this record are unlocked. The VIP branch of refreshView hides it.
     */
    @BindView(R.id.clNoVip)
    public ConstraintLayout clNoVip;
    @BindView(R.id.cardOtherPerson)
    public ConstraintLayout cardOtherPerson;
    @BindView(R.id.ivOtherNoVip)
    public ImageView ivOtherNoVip;
    @BindView(R.id.cardPressure)
    public ConstraintLayout cardPressure;
    @BindView(R.id.ivPressureNoVip)
    public ImageView ivPressureNoVip;
    @BindView(R.id.cardMetabolize)
    public ConstraintLayout cardMetabolize;
    @BindView(R.id.ivMetabolizeNoVip)
    public ImageView ivMetabolizeNoVip;
    @BindView(R.id.cardFat)
    public ConstraintLayout cardFat;
    @BindView(R.id.ivFatNoVip)
    public ImageView ivFatNoVip;
    @BindView(R.id.cardLung)
    public ConstraintLayout cardLung;
    @BindView(R.id.ivLungNoVip)
    public ImageView ivLungNoVip;
    @BindView(R.id.ivResultState)
    public ImageView ivResultState;
    @BindView(R.id.tvResultState)
    public TextView tvResultState;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.ivAnalysis)
    public ImageView ivAnalysis;
    @BindView(R.id.tvAnalysis)
    public TextView tvAnalysis;
    /**
     * Filled by drawHeartRateChart and configured by setupChart. For non-VIP users refreshView
     * leaves its visibility, and that of ivChartNoVip, unchanged.
     */
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    @BindView(R.id.tvStandardBpm)
    public TextView tvStandardBpm;
    @BindView(R.id.tvScore)
    public TextView tvScore;
    @BindView(R.id.ivChartNoVip)
    public ImageView ivChartNoVip;
    /**
     * Gets a new RatingAdapter, built from the computed rank, on each updateOtherSection call.
     */
    @BindView(R.id.rvRating)
    public RecyclerView rvRating;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    @BindView(R.id.ivSex)
    public ImageView ivSex;
    @BindView(R.id.tvSex)
    public TextView tvSex;
    @BindView(R.id.ivHighBloodState)
    public ImageView ivHighBloodState;
    @BindView(R.id.tvDiseasePercent)
    public TextView tvDiseasePercent;
    @BindView(R.id.tvDiseaseUnit)
    public TextView tvDiseaseUnit;
    @BindView(R.id.tvDiseaseAnalyze)
    public TextView tvDiseaseAnalyze;
    @BindView(R.id.tvHighBloodTip)
    public TextView tvHighBloodTip;
    /**
     * Lock image for the high-blood card. Its id is also the key that showRewardAd,
     * saveUnlockRecord and revealCard switch on to pick the analytics event, the stored flag and
     * the card.
     */
    @BindView(R.id.ivHighBloodNoVip)
    public ImageView ivHighBloodNoVip;
    @BindView(R.id.ivLungState)
    public ImageView ivLungState;
    @BindView(R.id.tvLungPercent)
    public TextView tvLungPercent;
    @BindView(R.id.tvLungUnit)
    public TextView tvLungUnit;
    @BindView(R.id.tvLungAnalyze)
    public TextView tvLungAnalyze;
    @BindView(R.id.tvFatPercent)
    public TextView tvFatPercent;
    @BindView(R.id.ivFatState)
    public ImageView ivFatState;
    @BindView(R.id.tvFatUnit)
    public TextView tvFatUnit;
    @BindView(R.id.tvFatAnalyze)
    public TextView tvFatAnalyze;
    @BindView(R.id.tvFatTip)
    public TextView tvFatTip;
    @BindView(R.id.clFood)
    public ConstraintLayout clFood;
    @BindView(R.id.tvMetabolizeTip)
    public TextView tvMetabolizeTip;
    @BindView(R.id.ivPressureState)
    public ImageView ivPressureState;
    @BindView(R.id.tvPressureTip)
    public TextView tvPressureTip;
    @BindView(R.id.tvOtherTip)
    public TextView tvOtherTip;
    @BindView(R.id.tvOtherAnalyze)
    public TextView tvOtherAnalyze;
    /**
     * Shown only in the VIP branch of refreshView and hidden otherwise.
     */
    @BindView(R.id.tvTip)
    public TextView tvTip;
    /**
     * Set in onCreateContent and read by every update method. saveUnlockRecord does not write to
     * this object; it looks up the stored record by its field values.
     */
    public RateResult rateResult;
    /**
     * Opened in onCreateContent with the config from RealmManager and closed in onDestroy, so the
     * queries in updateVipBanner and saveUnlockRecord must run between the two.
     */
    public Realm realm;

    /**
     * Fallback timer started by showRewardAd. onShowRewardVideo cancels it, so its onFinish runs
     * only when no video was shown within six seconds.
     */
    public CountDownTimer adCountDownTimer;
    /**
     * Stays null when the voice preference is off, which is why onPause, onResume and onDestroy
     * check it before use.
     */
    public MediaPlayer bgMusicPlayer;  // 背景音乐
    /**
     * Created in prepareClickSound and released in onDestroy.
     */
    public MediaPlayer proClickPlayer; // 点击音效播放器

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail;
    }

    /**
     * Setup order matters. The record must be resolved before refreshView reads it, and
     * refreshView sets the chart data before setupChart animates and invalidates the chart.
     */
    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        rateResult = getIntent().getParcelableExtra("rateResult");
        playBackgroundMusic();
        // The Realm must be open before the fallback query and before refreshView, which calls
        // updateVipBanner for non-VIP users.
        realm = Realm.getInstance(RealmManager.getInstance().getConfig());
        // Without an intent extra, the record with the largest dateTime is used. findFirst gives
        // null when no record is stored.
        if (rateResult == null) {
            RealmQuery<RateResult> rateResultRealmQuery = realm.where(RateResult.class);
            rateResultRealmQuery.sort("dateTime", Sort.DESCENDING);
            rateResult = rateResultRealmQuery.findFirst();
        }
        refreshView();
        setupChart();
        // Until this runs, proClickPlayer is null.
        prepareClickSound(); // 准备点击音效
    }

    /**
     * Re-renders only when the new intent carries "isVip" set to true. The record is not re-read
     * from the intent, so refreshView redraws the current rateResult, and its VIP branch still
     * depends on UserPrefs.isVip() rather than on this extra.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean ispro = intent.getBooleanExtra("isVip", false);
        if (ispro) {
            refreshView();
            // The dialog is posted 200 ms after the refresh, on a Handler bound to this thread.
            new Handler().postDelayed(() -> DialogHelper.showProVipDialog(this), 200);
        }
    }

    /**
     * Hides the non-VIP banner when the database holds a record with this record's dateTime, score
     * and state and all six unlock flags true. It never makes the banner visible again;
     * refreshView sets it visible just before calling this.
     */
    public final void updateVipBanner() {
        RealmQuery<RateResult> rateResultRealmQuery = realm.where(RateResult.class);
        RateResult rateResultsult1 = rateResultRealmQuery
                .equalTo("dateTime", rateResult.getDateTime())
                .equalTo("score", rateResult.getScore())
                .equalTo("state", rateResult.getState())
                .equalTo("isWatchBloodAd", true)
                .equalTo("isWatchLungAd", true)
                .equalTo("isWatchFatAd", true)
                .equalTo("isWatchMetabolizeAd", true)
                .equalTo("isWatchPressureAd", true)
                .equalTo("isWatchOtherAd", true)
                .findFirst();
        if (rateResultsult1 != null) {
            clNoVip.setVisibility(View.GONE);
        }
    }

    /**
     * Derives an energy figure from the heart rate. The score is divided by a per-state baseline
     * rate and multiplied by a reference energy for the age band and sex, and the result is then
     * compared with that reference.
     */
    public final void updateFatSection() {
        String sex = getString(rateResult.getSex() == 0 ? R.string.boy : R.string.girl);
        // Baseline per state: 1 gives 75, 2 gives 60, 3 gives 95 and every other state gives 120.
        // updateHighBloodSection uses the same table.
        float baselineRate = rateResult.getState() == 1 ? 75 : (rateResult.getState() == 2 ? 60 : (rateResult.getState() == 3 ? 95 : 120));
        // Sex 0 takes the first value of each pair and any other sex takes the second. Ages under
        // 18 fall through to the last pair, the same as 70 and over.
        int referenceEnergy = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                (rateResult.getSex() == 0 ? 1550 : 1210) :  //18~29
                rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        (rateResult.getSex() == 0 ? 1500 : 1170) : //30~49
                        rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                                (rateResult.getSex() == 0 ? 1350 : 1110) : //50~69
                                (rateResult.getSex() == 0 ? 1220 : 1010);//70+

        // Worked example: state 1, male aged 25, score 90. That gives calcRate = 90 / 75 = 1.2,
        // calcFat = (int)(1.2 × 1550) = 1860, and ratio = 1.2, so the tip shows "20%".
        float calcRate = rateResult.getScore() / baselineRate;
        int calcFat = (int) (calcRate * referenceEnergy);
        tvFatPercent.setText(String.valueOf(calcFat));
        // The reference energy, with the kJ unit string appended, fills the shared disease_analyze
        // template.
        tvFatAnalyze.setText(String.format(getString(R.string.disease_analyze), referenceEnergy + getString(R.string.kj)));
        // ratio is recomputed from the truncated integer, so the percentage shown matches the
        // number on screen rather than calcRate.
        float ratio = calcFat / (float) referenceEnergy;
        // Above 1 the tip shows the excess, exactly 1 shows "0%", and below 1 uses fat_tip_1 with
        // the shortfall. Example: state 2, female aged 40, score 30 gives calcRate 0.5, calcFat
        // 585, ratio 0.5 and "50%". The int casts truncate the percentages.
        if (ratio > 1) {
            tvFatPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
            tvFatUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
            ivFatState.setImageResource(R.mipmap.ic_fat_thin);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.easy_thin), sex, (int) ((ratio - 1) * 100) + "%"));
        } else if (ratio == 1) {
            tvFatPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
            tvFatUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
            ivFatState.setImageResource(R.mipmap.ic_fat_normal);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.normal), sex, "0%"));
        } else {
            tvFatPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
            tvFatUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
            ivFatState.setImageResource(R.mipmap.ic_fat_bad);
            tvFatTip.setText(String.format(getString(R.string.fat_tip_1), sex, (int) ((1 - ratio) * 100) + "%"));
        }
    }

    /**
     * Places the score within a 40-bpm reference band for the state and age band. For every case
     * below, the offset subtracted in per equals lower and upper is lower plus 40, so per is the
     * fraction of the way from lower to upper. That fraction becomes a percentage from 10% to 90%
     * and a rank from 1 to 9.
     */
    public final void updateOtherSection() {
        // Only states 1–4 fill these values. Any other state keeps score, lower, upper and per at
        // 0 and ageBand empty.
        int score = 0;
        // 心率的参考下限与上限
        int lower = 0;
        int upper = 0;
        float per = 0;
        String ageBand = "";
        switch (rateResult.getState()) {
            case 1:
                score = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        80 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        80 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ? 75 : 74;
                lower = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        60 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        60 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ? 55 : 50;
                upper = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        100 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        100 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ? 95 : 90;
                per = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        (rateResult.getScore() - 60f) / 40 :
                        rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                                (rateResult.getScore() - 60f) / 40 :
                                rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                                        (rateResult.getScore() - 55f) / 40 : (rateResult.getScore() - 50f) / 40;
                ageBand = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        "18~29" : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        "30~49" : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        "50~69" : "70岁以上";

                break;
            case 2:
                score = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        65 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        65 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        60 : 60;
                lower = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        45 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        45 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        40 : 40;
                upper = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        85 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        85 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        80 : 80;
                per = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        (rateResult.getScore() - 45f) / 40 :
                        rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                                (rateResult.getScore() - 45f) / 40 :
                                rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                                        (rateResult.getScore() - 40f) / 40 : (rateResult.getScore() - 40f) / 40;
                ageBand = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        "18~29" : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        "30~49" : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        "50~69" : "70岁以上";
                break;
            case 3:
                score = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        90 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        90 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        80 : 80;
                lower = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        70 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        70 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        60 : 60;
                upper = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        110 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        110 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        100 : 100;
                per = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        (rateResult.getScore() - 70f) / 40 :
                        rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                                (rateResult.getScore() - 70f) / 40 :
                                rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                                        (rateResult.getScore() - 60f) / 40 : (rateResult.getScore() - 60f) / 40;
                ageBand = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        "18~29" : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        "30~49" : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        "50~69" : "70岁以上";
                break;
            case 4:
                score = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        120 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        110 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        100 : 90;
                lower = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        100 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        90 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        80 : 70;
                upper = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        140 : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        130 : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        120 : 110;
                per = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        (rateResult.getScore() - 100f) / 40 :
                        rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                                (rateResult.getScore() - 90f) / 40 :
                                rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                                        (rateResult.getScore() - 80f) / 40 : (rateResult.getScore() - 70f) / 40;
                ageBand = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                        "18~29" : rateResult.getAge() >= 30 && rateResult.getAge() <= 49 ?
                        "30~49" : rateResult.getAge() >= 50 && rateResult.getAge() <= 69 ?
                        "50~69" : "70岁以上";
                break;
        }
        // The rank is (1 − per) × 10 rounded half up. Going through String.valueOf makes the
        // rounding act on the float's shortest decimal form. Examples for state 1, age 25: score
        // 80 gives per 0.5 and rank 5; score 70 gives per 0.25, then 7.5, rank 8; score 95 gives
        // per 0.875, then 1.25, rank 1.
        int rank = new BigDecimal(String.valueOf((1 - per) * 10)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Scores above the band, or positions past 0.9, are shown as 90% with rank 1.
        if (rateResult.getScore() > upper || per > .9) {
            per = .9f;
            rank = 1;
        }
        // Scores below the band, or positions under 0.1, are shown as 10% with rank 9. This check
        // runs second, so it decides when both apply.
        if (rateResult.getScore() < lower || per < .1) {
            rank = 9;
            per = .1f;
        }

        String sex = getString(rateResult.getSex() == 0 ? R.string.boy : R.string.girl);
        // The tip gets the truncated percentage, the sex word, the age-band text and the rank, in
        // that order.
        tvOtherTip.setText(String.format(getString(R.string.other_age_tip), (int) (per * 100) + "%", sex, ageBand, rank + ""));
        // Shows the band's typical value followed by the unit string.
        tvOtherAnalyze.setText(String.format(getString(R.string.disease_analyze), score + getString(R.string.unit)));

        // A fresh adapter replaces any earlier one each time the section is recomputed.
        RatingAdapter ratingAdapter = new RatingAdapter(rank);
        rvRating.setAdapter(ratingAdapter);
    }

    /**
     * Picks the pressure tip from the classifier's type for this score and state. Type 3 is split
     * by the score's share of RateClassifier.maxForType for the state: above 0.3 gives tip 1 with
     * the bad icon, otherwise tip 3. Types 1 and 2 share tip 2, and any other type leaves the
     * views unchanged.
     */
    public final void updatePressureSection() {
        int type = RateClassifier.classify(rateResult.getScore(), rateResult.getState());
        switch (type) {
            case 3:
                // 偏高
                float p = (float) rateResult.getScore() / RateClassifier.maxForType(rateResult.getState());
                if (p > .3) {
                    tvPressureTip.setText(R.string.pressure_tip_1);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_bad);
                } else {
                    tvPressureTip.setText(R.string.pressure_tip_3);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_well);
                }
                break;
            case 1:
            case 2:
                // 偏低或正常
                tvPressureTip.setText(R.string.pressure_tip_2);
                ivPressureState.setImageResource(R.mipmap.ic_pressure_good);
                break;
        }
    }

    /**
     * Sex 0 shows the male icon and word; any other value shows the female ones.
     */
    public final void updateProfile() {
        ivSex.setImageResource(rateResult.getSex() == 0 ? R.mipmap.ic_male : R.mipmap.ic_women);
        tvSex.setText(getString(rateResult.getSex() == 0 ? R.string.boy : R.string.girl));
        tvAge.setText(String.valueOf(rateResult.getAge()));
        tvWeight.setText(String.valueOf(rateResult.getWeight()));
        tvHeight.setText(String.valueOf(rateResult.getHeight()));
    }

    /**
     * Only the curve is drawn. Description, axes, legend and grid background are off and the
     * viewport offsets are zero, so the line fills the view. Dragging is on and scaling is off,
     * and touches highlight entries within a maximum highlight distance of 300.
     */
    public final void setupChart() {
        // 设置图表边距为零使其充满父容器
        lineChart.setViewPortOffsets(0, 0, 0, 0);

        lineChart.getDescription().setEnabled(false);

        // 启用触摸，设置为可拖动
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);

        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300);

        lineChart.getXAxis().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);

        // 添加动画效果
        lineChart.animateXY(500, 500);
        // Redraws with whatever data drawHeartRateChart has already set, since refreshView runs
        // first.
        lineChart.invalidate();
    }

    /**
     * The first switch picks icon and text from the classifier's type (1, 2 or 3). The second
     * picks the state icon, score colour, state label and reference-range text for states 1 to 4.
     * Values outside these leave the views as the layout or an earlier call left them.
     */
    public final void updateResultState() {
        // 更新日期和心率
        tvDate.setText(DateFormat.format("yyyy·MM·dd HH:mm:ss", rateResult.getDateTime()));
        tvScore.setText(String.valueOf(rateResult.getScore()));

        // 更新结果状态
        int type = RateClassifier.classify(rateResult.getScore(), rateResult.getState());
        switch (type) {
            case 1:
                ivAnalysis.setImageResource(R.mipmap.ic_drop);
                tvAnalysis.setText(R.string.drop);
                break;
            case 2:
                ivAnalysis.setImageResource(R.mipmap.ic_normal);
                tvAnalysis.setText(R.string.rate_normal);
                break;
            case 3:
                ivAnalysis.setImageResource(R.mipmap.ic_rise);
                tvAnalysis.setText(R.string.rise);
                break;
        }

        // 设置不同状态下的颜色和文本
        switch (rateResult.getState()) {
            case 1:// 静息态
                ivResultState.setImageResource(R.mipmap.ic_regular_result);
                tvScore.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
                tvResultState.setText(R.string.regular_state);
                tvStandardBpm.setText(R.string.regular_bmp);
                break;
            case 2:// 睡眠
                ivResultState.setImageResource(R.mipmap.ic_sleep_result);
                tvScore.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
                tvResultState.setText(R.string.sleep_state);
                tvStandardBpm.setText(R.string.sleep_bmp);
                break;
            case 3:// 跑步
                ivResultState.setImageResource(R.mipmap.ic_run_result);
                tvScore.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                tvResultState.setText(R.string.run_state);
                tvStandardBpm.setText(R.string.run_bmp);
                break;
            case 4:// 运动
                ivResultState.setImageResource(R.mipmap.ic_sport_state_result);
                tvScore.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
                tvResultState.setText(R.string.sport_state);
                tvStandardBpm.setText(R.string.sport_bmp);
                break;
        }
    }


    /* 准备点击音效播放器 */
    public final void prepareClickSound() {
        // The player is created even if the asset fails to load; on IOException it exists but is
        // unprepared.
        proClickPlayer = new MediaPlayer();
        try {
            // openFd works only for assets stored uncompressed. The descriptor gives the file's
            // offset and length inside the package.
            AssetFileDescriptor afd = getAssets().openFd("pro_click.mp3");
            proClickPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed once setDataSource has returned.
            afd.close();
            // prepare is synchronous, so the sound is ready before this method returns.
            proClickPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Estimates lung capacity as 13.8 + (220 − age) × 0.8 / weight × 11.6 and grades it against a
     * range for the age band. Example: age 25, weight 60 gives 195 × 0.8 = 156, / 60 = 2.6, × 11.6
     * = 30.16, + 13.8 = 43.96, shown as "44.0" and graded normal against 40–46.
     */
    public final void updateLungSection() {
        float vitalCapacity = 13.8f + (220 - rateResult.getAge()) * .8f / rateResult.getWeight() * 11.6f;
        // String.format uses the default locale, so the decimal separator follows the device. A
        // weight of 0 makes the float value infinite, which prints as "Infinity" and is graded
        // good.
        tvLungPercent.setText(String.format("%.1f", vitalCapacity));

        // Every band uses the same three grades. Below the lower bound is bad in blue, up to and
        // including the upper bound is normal, and above it is good; normal and good share the
        // green colour and icon. Ages under 18 fall into the 70+ band.
        if (rateResult.getAge() >= 18 && rateResult.getAge() <= 29) {//18~29
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "40-46"));
            if (vitalCapacity < 40) {
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (vitalCapacity <= 46) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                ivLungState.setImageResource(R.mipmap.ic_lung_good);
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                ivLungState.setImageResource(R.mipmap.ic_lung_good);
            }
        } else if (rateResult.getAge() >= 30 && rateResult.getAge() <= 49) {//30~49
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "32-38"));
            if (vitalCapacity < 32) {
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (vitalCapacity <= 38) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                ivLungState.setImageResource(R.mipmap.ic_lung_good);
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                ivLungState.setImageResource(R.mipmap.ic_lung_good);
            }
        } else if (rateResult.getAge() >= 50 && rateResult.getAge() <= 69) {
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "30-35"));
            if (vitalCapacity < 30) {
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (vitalCapacity <= 35) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                ivLungState.setImageResource(R.mipmap.ic_lung_good);
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                ivLungState.setImageResource(R.mipmap.ic_lung_good);
            }
        } else {// 70+
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "26-28"));
            if (vitalCapacity < 26) {
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (vitalCapacity <= 28) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                ivLungState.setImageResource(R.mipmap.ic_lung_good);
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                ivLungState.setImageResource(R.mipmap.ic_lung_good);
            }
        }

    }

    // 代谢情况（静息每天总热量）
    public final void updateMetabolizeSection() {
        // 基础代谢率（BMR）
        float val = 0;
        // bmr is linear in weight, with coefficients chosen by sex and age band. Example: a male
        // aged 25 weighing 70 kg gives 70 × 15.2 + 680 = 1744.
        float bmr = 0;
        // Sex 0 uses the male coefficients and sex 1 the female ones. Any other value leaves bmr
        // and rmr at 0. Under 18 takes the formula of the youngest band.
        if (rateResult.getSex() == 0) {//男
            if (rateResult.getAge() >= 18 && rateResult.getAge() <= 30) {
                bmr = rateResult.getWeight() * 15.2f + 680f;
            } else if (rateResult.getAge() >= 31 && rateResult.getAge() <= 60) {
                bmr = rateResult.getWeight() * 11.5f + 830f;
            } else if (rateResult.getAge() <= 60) {
                bmr = rateResult.getWeight() * 15.2f + 680f;
            } else {
                bmr = rateResult.getWeight() * 13.4f + 490f;
            }
        } else if (rateResult.getSex() == 1) {
            if (rateResult.getAge() >= 18 && rateResult.getAge() <= 30) {
                bmr = rateResult.getWeight() * 14.6f + 450f;
            } else if (rateResult.getAge() >= 31 && rateResult.getAge() <= 60) {
                bmr = 830f + rateResult.getWeight() * 8.6f;
            } else if (rateResult.getAge() <= 60) {
                bmr = rateResult.getWeight() * 14.6f + 450f;
            } else {
                bmr = rateResult.getWeight() * 10.4f + 600f;
            }
        }
        // 静息代谢（RMR）
        float rmr = 0;
        // rmr combines weight, height and age. The same male at 170 cm gives 70 × 13.7 + 170 × 5 −
        // 25 × 6.8 + 66 = 959 + 850 − 170 + 66 = 1705.
        if (rateResult.getSex() == 0) {
            rmr = rateResult.getWeight() * 13.7f + rateResult.getHeight() * 5f - rateResult.getAge() * 6.8f + 66f;
        } else if (rateResult.getSex() == 1) {
            rmr = rateResult.getWeight() * 9.6f + rateResult.getHeight() * 1.8f - rateResult.getAge() * 4.7f + 655f;
        }

        // The type scales rmr: 1 keeps it, 2 multiplies by 1.15 and 3 by 1.13. Any other type
        // leaves val at 0, which reads as 100% low.
        int type = RateClassifier.classify(rateResult.getScore(), rateResult.getState());
        switch (type) {
            case 1:
                val = rmr * 1f;
                break;
            case 2:
                val = rmr * 1.15f;
                break;
            case 3:
                val = rmr * 1.13f;
                break;
        }

        // With the numbers above and type 2, val ≈ 1960.75 and ratio ≈ 1.124, so the tip reads
        // "higher" and "12%".
        float ratio = val / bmr; // 当前代谢量与基础代谢率之比
        // A ratio of exactly 1 takes the "low" branch with "0%". The int casts truncate both the
        // shown energy and the percentage.
        if (ratio > 1) {
            tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), (int) val + "", getString(R.string.higher), (int) ((ratio - 1) * 100) + "%"));
        } else {
            tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), (int) val + "", getString(R.string.low), (int) ((1 - ratio) * 100) + "%"));
        }

    }

    // 高血压
    public final void updateHighBloodSection() {
        String sex = getString(rateResult.getSex() == 0 ? R.string.boy : R.string.girl);

        // Base risk per age band: 18–29 gives 7, 30–49 gives 18, 50–69 gives 36, and all other
        // ages, including under 18, give 28. It is also shown as the reference value at the end.
        int baseRisk = rateResult.getAge() >= 18 && rateResult.getAge() <= 29 ?
                7 : (rateResult.getAge() >= 30 && rateResult.getAge() <= 49) ?
                18 : (rateResult.getAge() >= 50 && rateResult.getAge() <= 69) ?
                36 : 28;
        float baselineRate = rateResult.getState() == 1 ? 75 : (rateResult.getState() == 2 ? 60 : (rateResult.getState() == 3 ? 95 : 120));
        // Each bpm above the state's baseline adds 0.8 percentage points, and each bpm below
        // subtracts 0.8.
        float val = (rateResult.getScore() - baselineRate) * 0.008f * 100;
        float val2 = baseRisk + val;
        // Truncated toward zero. Example: age 40, state 1, score 88 gives val = 13 × 0.8 = 10.4,
        // val2 = 28.4 and finalNumber 28, so the card shows "28%" marked more_high with a tip of
        // "10%".
        int finalNumber = (int) val2;
        // Scores below the baseline are graded low, and a negative total is shown as 0%. Example:
        // age 25, state 1, score 60 gives val −12 and val2 −5, so "0%".
        if (val < 0) {
            if (val2 < 0) {
                tvHighBloodTip.setText(String.format(getString(R.string.update_high_blood_tip_3), sex));
                tvDiseasePercent.setText(String.format("%s%%", 0));
            } else {
                tvHighBloodTip.setText(String.format(getString(R.string.update_high_blood_tip_3), sex));
                tvDiseasePercent.setText(String.format("%s%%", finalNumber));
            }
            tvDiseaseUnit.setText(R.string.low);
            tvDiseasePercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_good);
        } else if (finalNumber < 5) {
            tvDiseaseUnit.setText(R.string.low);
            tvDiseasePercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_good);
            tvDiseasePercent.setText(String.format("%s%%", finalNumber));
            tvHighBloodTip.setText(String.format(getString(R.string.update_high_blood_tip_3), sex));
        } else if (finalNumber > 10 || finalNumber < 3) {
            // Totals from 11 to 54 are shown as they are, with the bpm-driven excess in the tip.
            // Totals of 55 and above are capped at 55, and the tip shows 55 minus the base risk.
            // Example: age 60, state 4, score 150 gives val 24 and val2 60, shown as "55%" with a
            // tip of "19%".
            if (finalNumber > 10 && finalNumber < 55) {
                tvDiseasePercent.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
                tvDiseaseUnit.setText(R.string.more_high);
                ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_bad);
                tvDiseasePercent.setText(String.format("%s%%", finalNumber));
                tvHighBloodTip.setText(String.format(getString(R.string.update_high_blood_tip_1), sex, (int) val + "%"));
            } else {
                tvDiseasePercent.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
                tvDiseaseUnit.setText(R.string.more_high);
                ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_bad);
                tvDiseasePercent.setText(String.format("%s%%", 55));
                tvHighBloodTip.setText(String.format(getString(R.string.update_high_blood_tip_1), sex, 55 - baseRisk + "%"));
            }
        } else {
            // Totals from 5 to 10 are graded normal.
            tvDiseasePercent.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
            tvDiseaseUnit.setText(R.string.normal);
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_good);
            tvDiseasePercent.setText(String.format("%s%%", finalNumber));
            tvHighBloodTip.setText(String.format(getString(R.string.update_high_blood_tip_2), sex));
        }
        // 跑步状态且心率高于90时按偏高显示
        if (rateResult.getState() == 3 && rateResult.getScore() > 90) {
            // This runs after the branches above, so for a running reading over 90 it replaces
            // whatever they set, using the same capped values as the 55 branch.
            tvDiseasePercent.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
            tvDiseaseUnit.setText(R.string.more_high);
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_bad);
            tvDiseasePercent.setText(String.format("%s%%", 55));
            tvHighBloodTip.setText(String.format(getString(R.string.update_high_blood_tip_1), sex, 55 - baseRisk + "%"));
        }

        // The reference text shows the age band's base risk whichever branch ran.
        tvDiseaseAnalyze.setText(String.format(getString(R.string.disease_analyze), baseRisk + "%"));
    }

    /**
     * Read by the fallback timer in showRewardAd, which unlocks only when this equals 1. Each path
     * in this class that reads it sets it back to 0.
     */
    public int rewardStep = 0;

    /**
     * Starts the loading indicator, a six-second fallback timer and the rewarded-video request for
     * the lock with id fId. Unlocking happens in one of two places: onCloseRewardVideo after a
     * full view, once onShowRewardVideo has set isRewardPending, or the timer's onFinish when
     * rewardStep is 1. Both call saveUnlockRecord before revealCard.
     */
    public final void showRewardAd(@IdRes int fId) {
        showLoading();
        // Runs for 6000 ms and ticks once a second, logging the seconds left.
        adCountDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                try {
                    dismissLoading();
                    // When the video was never shown, this branch is the only way the timer
                    // unlocks the card. Otherwise the user sees an error toast and nothing is
                    // saved.
                    if (rewardStep == 1) {
                        rewardStep = 0;
                        isRewardPending = false;
                        rewardStep = 0;
                        saveUnlockRecord(fId);
                        revealCard(fId);
                    } else {
                        ToastUtils.showLong("数据异常，请重试");
                        rewardStep = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // Cleared before the request, so a flag left from an earlier video does not unlock this
        // card when it closes.
        isRewardPending = false;
        // Extra ad parameters come from the remote config key "adJson", and are empty when it is
        // unset.
        String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {

            /**
             * 激励广告点击关闭
             *
             * @param completeView true:已播放完毕 false:未播放完成
             */
            @Override
            public void onCloseRewardVideo(boolean completeView) {

                // Closing dismisses the loading indicator after 300 ms, whether or not the video
                // finished.
                new Handler().postDelayed(() ->
                        dismissLoading()
                        , 300);

                // Closing early shows a toast and leaves the card locked. A full view unlocks only
                // if onShowRewardVideo ran first and set isRewardPending.
                if (!completeView) {
                    // 未看完
                    AppHelper.showToast(DetailActivity.this, "未看完，不能获得奖励！");
                } else {
                    if (isRewardPending) {
                        // 移除标记
                        isRewardPending = false;
                        rewardStep = 0;
                        saveUnlockRecord(fId);
                        revealCard(fId);
                    }
                }
            }

            /**
             * 激励广告播放出错回调
             */
            @Override
            public void onErrorRewardVideo(boolean isVerify, String platform, int errorCode, boolean verify) {
                // On error the loading indicator is dismissed, and the analytics event is sent
                // only when isVerify is true.
                new Handler().postDelayed(() ->
                        dismissLoading()
                        , 300);
                if (!isVerify) {
                    return;
                }
                String eventName = "036_ad_error";
                Map<String, Object> defaultParams = new HashMap<>();
                // The parameter key is chosen by whether the platform equals "tt", and the value
                // is the error code as text.
                defaultParams.put((platform.equals("tt") ? "chuanshanjia" : "youlianghui"), String.valueOf(errorCode));
                MobclickAgent.onEventObject(DetailActivity.this, eventName, defaultParams);
            }

            @Override
            public void onGetReward(boolean isVerify, int videoDuration, String platform, int errorCode, String msg) {
            }

            @Override
            public void onShowRewardVideo(boolean isVerify) {
                // Cancelling the timer here stops its onFinish from running once the video is on
                // screen, which leaves the unlock to onCloseRewardVideo.
                if (adCountDownTimer != null)
                    adCountDownTimer.cancel();
                new Handler().postDelayed(() ->
                        dismissLoading()
                        , 300);
                // 标记用户已获得资格，等待关闭时执行解锁
                isRewardPending = true;

                // Reports one analytics event per lock id; other ids report nothing.
                switch (fId) {
                    case R.id.ivHighBloodNoVip:
                        trackEvent("006_.2.0.0_ad6");
                        break;
                    case R.id.ivLungNoVip:
                        trackEvent("009_.2.0.0_ad9");
                        break;
                    case R.id.ivFatNoVip:
                        trackEvent("012_.2.0.0_ad12");
                        break;
                    case R.id.ivMetabolizeNoVip:
                        trackEvent("015_.2.0.0_ad15");
                        break;
                    case R.id.ivPressureNoVip:
                        trackEvent("018_.2.0.0_ad18");
                        break;
                    case R.id.ivOtherNoVip:
                        trackEvent("021_.2.0.0_ad21");
                        break;


                }
            }
        });
    }

    /**
     * Shows a non-cancellable dialog with a spinning image for two seconds, then requests the
     * rewarded video. The dismiss and the request run on a Handler bound to the calling thread,
     * which is the main thread when reached from onClick.
     */
    public final void showAdLoadingDialog(@IdRes int fId) {
        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setLayout(R.layout.dialog_video_ad_tip);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnViewCreated(holder -> {
            ImageView ivLoading = holder.findView(R.id.ivLoading);
            // Rotates about the image's own centre, one turn per 1500 ms, repeating until the
            // dialog goes away.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
        });
        dialog.show();
        new Handler().postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // showRewardAd runs even when the dialog was already dismissed.
            showRewardAd(fId);
        }, 2000);
    }

    /**
     * 保存当前解锁记录
     * 用户看完视频广告后，请调用该方法保存用户的解锁状态。
     */
    public final void saveUnlockRecord(@IdRes int cardId) {
        // The record is looked up by dateTime, score, state, age and sex because rateResult may
        // come from the intent rather than from a query. When no stored row matches, nothing is
        // saved and the banner is not rechecked.
        RealmQuery<RateResult> rateResultRealmQuery = realm.where(RateResult.class);
        RateResult rateResultsult = rateResultRealmQuery
                .equalTo("dateTime", rateResult.getDateTime())
                .equalTo("score", rateResult.getScore())
                .equalTo("state", rateResult.getState())
                .equalTo("age", rateResult.getAge())
                .equalTo("sex", rateResult.getSex())
                .findFirst();

        if (rateResultsult == null) {
            return;
        }
        // executeTransaction runs the block synchronously on this thread and writes through the
        // object found above; the lambda's own Realm argument is not used. Only the flag for
        // cardId changes, and an unknown id commits an empty transaction.
        realm.executeTransaction(bgRealm -> {
            switch (cardId) {
                case R.id.ivHighBloodNoVip:
                    rateResultsult.setWatchBloodAd(true);
                    break;
                case R.id.ivLungNoVip:
                    rateResultsult.setWatchLungAd(true);
                    break;
                case R.id.ivFatNoVip:
                    rateResultsult.setWatchFatAd(true);
                    break;
                case R.id.ivMetabolizeNoVip:
                    rateResultsult.setWatchMetabolizeAd(true);
                    break;
                case R.id.ivPressureNoVip:
                    rateResultsult.setWatchPressureAd(true);
                    break;
                case R.id.ivOtherNoVip:
                    rateResultsult.setWatchOtherAd(true);
                    break;
            }
        });
        // Rechecks the banner after the write, so unlocking the sixth card hides it at once.
        updateVipBanner();
    }

    // 高血压卡片已解锁
    public boolean isHighBloodUnlocked;
    // 肺活量卡片已解锁
    public boolean isLungUnlocked;
    // 脂肪指数卡片已解锁
    public boolean isFatUnlocked;
    // 基础代谢率卡片已解锁
    public boolean isMetabolizeUnlocked;
    // 综合压力卡片已解锁
    public boolean isPressureUnlocked;
    // 相同年龄段卡片已解锁
    public boolean isOtherUnlocked;

    /**
     * Fills every section from rateResult, then sets visibility. The unlock flags are recomputed
     * from rateResult on each call; revealCard and saveUnlockRecord do not update those fields.
     * Non-VIP users see a card only when its flag is set, and its lock otherwise. VIP users see
     * all cards, the chart and the tip, with the banner hidden.
     */
    public final void refreshView() {
        updateProfile();
        updateResultState();
        // 判断各项的解锁状态
        isHighBloodUnlocked = rateResult != null && rateResult.isWatchBloodAd();
        isLungUnlocked = rateResult != null && rateResult.isWatchLungAd();
        isFatUnlocked = rateResult != null && rateResult.isWatchFatAd();
        isMetabolizeUnlocked = rateResult != null && rateResult.isWatchMetabolizeAd();
        isPressureUnlocked = rateResult != null && rateResult.isWatchPressureAd();
        isOtherUnlocked = rateResult != null && rateResult.isWatchOtherAd();
        Log.i("fowajf", "Blood: " + isHighBloodUnlocked + "  lung: " + isLungUnlocked + "   fat: " + isFatUnlocked + "  meta: " + isMetabolizeUnlocked + "  pres:" + isPressureUnlocked + "  other: " + isOtherUnlocked);
        // 加载并绘制心率曲线
        loadHeartRates();
        // The section updates only set text, colours and images, and visibility is decided below,
        // so a hidden card is still filled and ready for revealCard.
        updateHighBloodSection();
        updateLungSection();
        updateFatSection();
        updateMetabolizeSection();
        updatePressureSection();
        updateOtherSection();

        // UserPrefs.isVip() decides the layout, not the extra read in onNewIntent.
        if (!UserPrefs.isVip()) {
            tvTip.setVisibility(View.GONE);
            clNoVip.setVisibility(View.VISIBLE);
            // 根据解锁状态判断是否展示
            cardHighLevel.setVisibility(isHighBloodUnlocked ? View.VISIBLE : View.GONE);
            cardLung.setVisibility(isLungUnlocked ? View.VISIBLE : View.GONE);
            cardFat.setVisibility(isFatUnlocked ? View.VISIBLE : View.GONE);
            cardMetabolize.setVisibility(isMetabolizeUnlocked ? View.VISIBLE : View.GONE);
            cardPressure.setVisibility(isPressureUnlocked ? View.VISIBLE : View.GONE);
            cardOtherPerson.setVisibility(isOtherUnlocked ? View.VISIBLE : View.GONE);
            ivHighBloodNoVip.setVisibility(isHighBloodUnlocked ? View.GONE : View.VISIBLE);
            ivLungNoVip.setVisibility(isLungUnlocked ? View.GONE : View.VISIBLE);
            ivFatNoVip.setVisibility(isFatUnlocked ? View.GONE : View.VISIBLE);
            ivMetabolizeNoVip.setVisibility(isMetabolizeUnlocked ? View.GONE : View.VISIBLE);
            ivPressureNoVip.setVisibility(isPressureUnlocked ? View.GONE : View.VISIBLE);
            ivOtherNoVip.setVisibility(isOtherUnlocked ? View.GONE : View.VISIBLE);
            // Must follow the line above that shows the banner, because this call can only hide
            // it.
            updateVipBanner();
        } else {
            tvTip.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.VISIBLE);
            ivChartNoVip.setVisibility(View.GONE);
            clNoVip.setVisibility(View.GONE);
            cardHighLevel.setVisibility(View.VISIBLE);
            cardLung.setVisibility(View.VISIBLE);
            cardFat.setVisibility(View.VISIBLE);
            cardMetabolize.setVisibility(View.VISIBLE);
            cardPressure.setVisibility(View.VISIBLE);
            cardOtherPerson.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Expects dataJson to be a JSON array of integers, such as "[72,75,80]". The TypeToken makes
     * Gson produce a List<Integer>.
     */
    public final void loadHeartRates() {
        String heartRatesJson = rateResult.getDataJson();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Integer>>() {
        }.getType();
        List<Integer> heartRates = gson.fromJson(heartRatesJson, listType);
        drawHeartRateChart(heartRates);
    }

    /**
     * Plots each rate at x equal to its index. The first call creates a new data set. Later calls,
     * such as a refresh from onNewIntent, replace the values of data set 0 and notify both the
     * data and the chart.
     */
    public final void drawHeartRateChart(List<Integer> heartRates) {
        ArrayList<Entry> values = new ArrayList<>();
        // 将心率数据添加到图表中
        for (int i = 0; i < heartRates.size(); i++) {
            values.add(new Entry(i, heartRates.get(i)));
        }
        // 判断是否需要创建数据集
        if (lineChart.getData() == null || lineChart.getData().getDataSetCount() == 0) {
            // 如果数据集为空，创建新的数据集
            LineDataSet set1 = new LineDataSet(values, "");
            // 设置数据集属性
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setCubicIntensity(0.2f);
            set1.i1(false);
            set1.l1(false);
            set1.setColor(ContextCompat.getColor(this, R.color.bg_f72d4b));
            set1.setLineWidth(1.2f);
            set1.Y0(false);
            set1.g1(-1);
            set1.h1(false);
            // 创建数据对象并设置给图表
            LineData data = new LineData(set1);
            lineChart.setData(data);
        } else {
            // 如果数据集已存在，更新数据
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            // 通知数据已更改
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        }
        // 40 points fill the width. With 80 points the scale is 2, so half the curve is visible
        // and the rest is reached by dragging.
        float scale = heartRates.size() / 40f; // 按数据点数横向缩放
        // zoom multiplies the current scale, so an earlier zoom is undone first.
        lineChart.fitScreen();
        // Zooms only horizontally, about the origin.
        lineChart.zoom(scale, 1f, 0, 0);
        if (lineChart.getData() != null) {
            lineChart.getData().x(false);
        }
    }


    // 激励视频已展示，等待关闭回调时解锁
    public boolean isRewardPending = false;

    // 显示已解锁的卡片并滚动到该卡片
    public final void revealCard(@IdRes int fId) {
        // Each lock id reports its analytics event, shows its card, hides the lock and scrolls to
        // the card; other ids do nothing. The scroll runs twice, once after the queued messages
        // and again 300 ms later. Each run reads getTop() at that moment, so the position reflects
        // layout done after the card became visible.
        switch (fId) {
            case R.id.ivHighBloodNoVip:
                trackEvent("007_.2.0.0_ad7");
                cardHighLevel.setVisibility(View.VISIBLE);
                ivHighBloodNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardHighLevel.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardHighLevel.getTop()), 300);
                break;
            case R.id.ivLungNoVip:
                trackEvent("010_.2.0.0_ad10");
                cardLung.setVisibility(View.VISIBLE);
                ivLungNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardLung.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardLung.getTop()), 300);
                break;
            case R.id.ivFatNoVip:
                trackEvent("013_.2.0.0_ad13");
                cardFat.setVisibility(View.VISIBLE);
                ivFatNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardFat.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardFat.getTop()), 300);
                break;
            case R.id.ivMetabolizeNoVip:
                trackEvent("016_.2.0.0_ad16");
                cardMetabolize.setVisibility(View.VISIBLE);
                ivMetabolizeNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardMetabolize.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardMetabolize.getTop()), 300);
                break;
            case R.id.ivPressureNoVip:
                trackEvent("019_.2.0.0_ad19");
                cardPressure.setVisibility(View.VISIBLE);
                ivPressureNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardPressure.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardPressure.getTop()), 300);
                break;
            case R.id.ivOtherNoVip:
                trackEvent("022_.2.0.0_ad22");
                cardOtherPerson.setVisibility(View.VISIBLE);
                ivOtherNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardOtherPerson.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardOtherPerson.getTop()), 300);
                break;
        }
    }

    /**
     * Every listed view plays the click sound first. Lock taps report an event and start
     * showAdLoadingDialog with the lock's own id, which travels through the ad flow to
     * saveUnlockRecord and revealCard. Question icons open the tip dialog with indexes 1 to 4, and
     * both pro entries call openProPage.
     */
    @OnClick({R.id.ivPageBack, R.id.ivShare, R.id.ivHighBloodQuestion, R.id.ivLungQuestion, R.id.ivOpenPro,
            R.id.ivFatQuestion, R.id.ivMetabolizeQuestion, R.id.ivChartNoVip, R.id.ivHighBloodNoVip,
            R.id.ivLungNoVip, R.id.ivFatNoVip, R.id.ivMetabolizeNoVip, R.id.ivPressureNoVip, R.id.ivOtherNoVip})
    public void onClick(View v) {
        playClickSound();
        switch (v.getId()) {
            case R.id.ivOpenPro:
                onReportEvent("027_.2.0.0_paid1");
                openProPage();
                break;
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.ivShare:
                BFYMethod.share(this);
                break;
            case R.id.ivChartNoVip:
                trackEvent("027_.2.0.0_paid1");
                openProPage();
                break;
            case R.id.ivHighBloodQuestion:
                DialogHelper.showTipDialog(this, 1);
                break;
            case R.id.ivHighBloodNoVip:
                trackEvent("005_.2.0.0_ad5");
                showAdLoadingDialog(R.id.ivHighBloodNoVip);
                break;
            case R.id.ivLungQuestion:
                DialogHelper.showTipDialog(this, 2);
                break;
            case R.id.ivLungNoVip:
                trackEvent("008_.2.0.0_ad8");
                showAdLoadingDialog(R.id.ivLungNoVip);
                break;
            case R.id.ivFatQuestion:
                DialogHelper.showTipDialog(this, 3);
                break;
            case R.id.ivFatNoVip:
                trackEvent("011_.2.0.0_ad11");
                showAdLoadingDialog(R.id.ivFatNoVip);
                break;
            case R.id.ivMetabolizeQuestion:
                DialogHelper.showTipDialog(this, 4);
                break;
            case R.id.ivMetabolizeNoVip:
                trackEvent("014_.2.0.0_ad14");
                showAdLoadingDialog(R.id.ivMetabolizeNoVip);
                break;
            case R.id.ivOtherNoVip:
                trackEvent("020_.2.0.0_ad20");
                showAdLoadingDialog(R.id.ivOtherNoVip);
                break;
            case R.id.ivPressureNoVip:
                trackEvent("017_.2.0.0_ad17");
                showAdLoadingDialog(R.id.ivPressureNoVip);
                break;
        }
    }

    /**
     * Stops and releases both players and nulls the fields to match the null checks elsewhere. It
     * then closes the Realm opened in onCreateContent, because each Realm.getInstance call needs
     * its own close.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bgMusicPlayer != null) {
            bgMusicPlayer.stop();
            bgMusicPlayer.release();
            bgMusicPlayer = null;
        }
        if (proClickPlayer != null) {  // 释放点击音效资源
            proClickPlayer.stop();
            proClickPlayer.release();
            proClickPlayer = null;
        }
        realm.close();
    }

    /**
     * Pauses the looping music while the screen is in the background; onResume starts the same
     * player again.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 暂停背景音乐
        if (bgMusicPlayer != null) {
            bgMusicPlayer.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复背景音乐
        if (bgMusicPlayer != null) {
            bgMusicPlayer.start();
        }

    }

    /* 启动背景音乐播放器 */
    public final void playBackgroundMusic() {
        // With the voice preference off, no player is created and bgMusicPlayer stays null.
        if (!UserPrefs.isVoiceOn()) return;

        bgMusicPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd("bg_result.mp3");
            bgMusicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Looping is set before prepare, so the track repeats until onPause or onDestroy.
            bgMusicPlayer.setLooping(true);  // 设置循环播放
            bgMusicPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Playback starts during onCreateContent, before the first onResume, which calls start
        // again on the player that is already playing.
        bgMusicPlayer.start();
    }


    /**
     * Opens the paid page for this record with "detail" as payType and an analytics property. The
     * return above keeps a second copy from being stacked on top.
     */
    public final void openProPage() {
        // Returns without starting anything when the top activity is already a ProVipActivity.
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity)
            return;
        Intent intent = new Intent(this, ProVipActivity.class);
        intent.putExtra("payType", "detail");
        intent.putExtra("property", "028_.2.0.0_paid2");
        // The record goes under the same "rateResult" key that onCreateContent reads.
        intent.putExtra("rateResult", rateResult);
        startActivity(intent);
    }
}
