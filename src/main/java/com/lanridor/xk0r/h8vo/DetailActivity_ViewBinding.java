/*
 * Wires DetailActivity to its layout. The constructor stores every looked-up view in the
 * activity's fields and routes fourteen click targets to the activity's single onClick. It keeps
 * its own reference to each clicked view so the listener can be removed later. Until unbind, the
 * binding holds the activity in target. unbind then nulls every field it set and detaches every
 * listener, so it must run exactly once, after the constructor has completed.
 */
package com.lanridor.xk0r.h8vo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds DetailActivity's views and click targets by id; every lookup is required, so a layout
 * missing an id throws at bind time.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  public DetailActivity target;

  /**
   * Click targets are held here so unbind can detach their listeners, including click-only views
   * such as back and share that have no activity field.
   */
  public View ivPageBackView;
  public View ivShareView;
  public View ivHighBloodQuestionView;
  public View ivLungQuestionView;
  public View ivOpenProView;
  public View ivFatQuestionView;
  public View ivMetabolizeQuestionView;
  /**
   * The no-VIP images both fill an activity field and take clicks, so they appear here and in the
   * activity.
   */
  public View ivChartNoVipView;
  public View ivHighBloodNoVipView;
  public View ivLungNoVipView;
  public View ivFatNoVipView;
  public View ivMetabolizeNoVipView;
  public View ivPressureNoVipView;
  public View ivOtherNoVipView;

  /**
   * Must run on the UI thread. Each required lookup throws as soon as an id is missing or has the
   * wrong type, and the quoted text ends up in that error.
   */
  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain field bindings come first. None of them gets a listener, so unbind only has to null
    // them.
    target.slView = Utils.findRequiredViewAsType(source, R.id.slView, "field 'slView'", NestedScrollView.class);
    target.cardHighLevel = Utils.findRequiredViewAsType(source, R.id.cardHighLevel, "field 'cardHighLevel'", ConstraintLayout.class);
    target.clNoVip = Utils.findRequiredViewAsType(source, R.id.clNoVip, "field 'clNoVip'", ConstraintLayout.class);
    target.cardOtherPerson = Utils.findRequiredViewAsType(source, R.id.cardOtherPerson, "field 'cardOtherPerson'", ConstraintLayout.class);
    target.cardPressure = Utils.findRequiredViewAsType(source, R.id.cardPressure, "field 'cardPressure'", ConstraintLayout.class);
    target.cardMetabolize = Utils.findRequiredViewAsType(source, R.id.cardMetabolize, "field 'cardMetabolize'", ConstraintLayout.class);
    target.cardFat = Utils.findRequiredViewAsType(source, R.id.cardFat, "field 'cardFat'", ConstraintLayout.class);
    target.cardLung = Utils.findRequiredViewAsType(source, R.id.cardLung, "field 'cardLung'", ConstraintLayout.class);
    target.ivResultState = Utils.findRequiredViewAsType(source, R.id.ivResultState, "field 'ivResultState'", ImageView.class);
    target.tvResultState = Utils.findRequiredViewAsType(source, R.id.tvResultState, "field 'tvResultState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivAnalysis = Utils.findRequiredViewAsType(source, R.id.ivAnalysis, "field 'ivAnalysis'", ImageView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvStandardBpm = Utils.findRequiredViewAsType(source, R.id.tvStandardBpm, "field 'tvStandardBpm'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.rvRating = Utils.findRequiredViewAsType(source, R.id.rvRating, "field 'rvRating'", RecyclerView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.ivHighBloodState = Utils.findRequiredViewAsType(source, R.id.ivHighBloodState, "field 'ivHighBloodState'", ImageView.class);
    target.tvDiseasePercent = Utils.findRequiredViewAsType(source, R.id.tvDiseasePercent, "field 'tvDiseasePercent'", TextView.class);
    target.tvDiseaseUnit = Utils.findRequiredViewAsType(source, R.id.tvDiseaseUnit, "field 'tvDiseaseUnit'", TextView.class);
    target.tvDiseaseAnalyze = Utils.findRequiredViewAsType(source, R.id.tvDiseaseAnalyze, "field 'tvDiseaseAnalyze'", TextView.class);
    target.tvHighBloodTip = Utils.findRequiredViewAsType(source, R.id.tvHighBloodTip, "field 'tvHighBloodTip'", TextView.class);
    target.ivLungState = Utils.findRequiredViewAsType(source, R.id.ivLungState, "field 'ivLungState'", ImageView.class);
    target.tvLungPercent = Utils.findRequiredViewAsType(source, R.id.tvLungPercent, "field 'tvLungPercent'", TextView.class);
    target.tvLungUnit = Utils.findRequiredViewAsType(source, R.id.tvLungUnit, "field 'tvLungUnit'", TextView.class);
    target.tvLungAnalyze = Utils.findRequiredViewAsType(source, R.id.tvLungAnalyze, "field 'tvLungAnalyze'", TextView.class);
    target.tvFatPercent = Utils.findRequiredViewAsType(source, R.id.tvFatPercent, "field 'tvFatPercent'", TextView.class);
    target.ivFatState = Utils.findRequiredViewAsType(source, R.id.ivFatState, "field 'ivFatState'", ImageView.class);
    target.tvFatUnit = Utils.findRequiredViewAsType(source, R.id.tvFatUnit, "field 'tvFatUnit'", TextView.class);
    target.tvFatAnalyze = Utils.findRequiredViewAsType(source, R.id.tvFatAnalyze, "field 'tvFatAnalyze'", TextView.class);
    target.tvFatTip = Utils.findRequiredViewAsType(source, R.id.tvFatTip, "field 'tvFatTip'", TextView.class);
    target.clFood = Utils.findRequiredViewAsType(source, R.id.clFood, "field 'clFood'", ConstraintLayout.class);
    target.tvMetabolizeTip = Utils.findRequiredViewAsType(source, R.id.tvMetabolizeTip, "field 'tvMetabolizeTip'", TextView.class);
    target.ivPressureState = Utils.findRequiredViewAsType(source, R.id.ivPressureState, "field 'ivPressureState'", ImageView.class);
    target.tvPressureTip = Utils.findRequiredViewAsType(source, R.id.tvPressureTip, "field 'tvPressureTip'", TextView.class);
    target.tvOtherTip = Utils.findRequiredViewAsType(source, R.id.tvOtherTip, "field 'tvOtherTip'", TextView.class);
    target.tvOtherAnalyze = Utils.findRequiredViewAsType(source, R.id.tvOtherAnalyze, "field 'tvOtherAnalyze'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // Click-only binding: the view goes into the binding's field and not the activity's, which is
    // the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target calls the same onClick with the tapped view, which lets the activity tell
        // the targets apart.
        target.onClick(p0);
      }
    });
    // The shared local view is reassigned for each block, so it must be copied into its field
    // before the next lookup, or its listener could not be cleared later.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHighBloodQuestion, "method 'onClick'");
    ivHighBloodQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLungQuestion, "method 'onClick'");
    ivLungQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The open-Pro button, like the question icons, only takes clicks and is not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ivOpenPro, "method 'onClick'");
    ivOpenProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFatQuestion, "method 'onClick'");
    ivFatQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMetabolizeQuestion, "method 'onClick'");
    ivMetabolizeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description covers both a field and a method because this view serves as both. castView
    // throws if the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivChartNoVip, "field 'ivChartNoVip' and method 'onClick'");
    target.ivChartNoVip = Utils.castView(view, R.id.ivChartNoVip, "field 'ivChartNoVip'", ImageView.class);
    ivChartNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same find, cast, store, listen order as the chart image. The cast has to precede
    // setOnClickListener so a type mismatch fails before any listener is attached.
    view = Utils.findRequiredView(source, R.id.ivHighBloodNoVip, "field 'ivHighBloodNoVip' and method 'onClick'");
    target.ivHighBloodNoVip = Utils.castView(view, R.id.ivHighBloodNoVip, "field 'ivHighBloodNoVip'", ImageView.class);
    ivHighBloodNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLungNoVip, "field 'ivLungNoVip' and method 'onClick'");
    target.ivLungNoVip = Utils.castView(view, R.id.ivLungNoVip, "field 'ivLungNoVip'", ImageView.class);
    ivLungNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFatNoVip, "field 'ivFatNoVip' and method 'onClick'");
    target.ivFatNoVip = Utils.castView(view, R.id.ivFatNoVip, "field 'ivFatNoVip'", ImageView.class);
    ivFatNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMetabolizeNoVip, "field 'ivMetabolizeNoVip' and method 'onClick'");
    target.ivMetabolizeNoVip = Utils.castView(view, R.id.ivMetabolizeNoVip, "field 'ivMetabolizeNoVip'", ImageView.class);
    ivMetabolizeNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPressureNoVip, "field 'ivPressureNoVip' and method 'onClick'");
    target.ivPressureNoVip = Utils.castView(view, R.id.ivPressureNoVip, "field 'ivPressureNoVip'", ImageView.class);
    ivPressureNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. If any earlier lookup throws, construction stops and views already wired keep
    // their listeners, with no binding object left to unbind them.
    view = Utils.findRequiredView(source, R.id.ivOtherNoVip, "field 'ivOtherNoVip' and method 'onClick'");
    target.ivOtherNoVip = Utils.castView(view, R.id.ivOtherNoVip, "field 'ivOtherNoVip'", ImageView.class);
    ivOtherNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is copied to a local and the field cleared first, so a repeated call fails fast
   * with IllegalStateException instead of touching already-nulled views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifty activity fields the constructor set, the no-VIP images included, so the
    // activity holds no views once unbound.
    target.slView = null;
    target.cardHighLevel = null;
    target.clNoVip = null;
    target.cardOtherPerson = null;
    target.cardPressure = null;
    target.cardMetabolize = null;
    target.cardFat = null;
    target.cardLung = null;
    target.ivResultState = null;
    target.tvResultState = null;
    target.tvDate = null;
    target.ivAnalysis = null;
    target.tvAnalysis = null;
    target.lineChart = null;
    target.tvStandardBpm = null;
    target.tvScore = null;
    target.rvRating = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.tvHeight = null;
    target.ivSex = null;
    target.tvSex = null;
    target.ivHighBloodState = null;
    target.tvDiseasePercent = null;
    target.tvDiseaseUnit = null;
    target.tvDiseaseAnalyze = null;
    target.tvHighBloodTip = null;
    target.ivLungState = null;
    target.tvLungPercent = null;
    target.tvLungUnit = null;
    target.tvLungAnalyze = null;
    target.tvFatPercent = null;
    target.ivFatState = null;
    target.tvFatUnit = null;
    target.tvFatAnalyze = null;
    target.tvFatTip = null;
    target.clFood = null;
    target.tvMetabolizeTip = null;
    target.ivPressureState = null;
    target.tvPressureTip = null;
    target.tvOtherTip = null;
    target.tvOtherAnalyze = null;
    target.tvTip = null;
    target.ivChartNoVip = null;
    target.ivHighBloodNoVip = null;
    target.ivLungNoVip = null;
    target.ivFatNoVip = null;
    target.ivMetabolizeNoVip = null;
    target.ivPressureNoVip = null;
    target.ivOtherNoVip = null;

    // Listeners are removed through the binding's own references. Each reference is then nulled,
    // so the binding no longer keeps the views alive.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivHighBloodQuestionView.setOnClickListener(null);
    ivHighBloodQuestionView = null;
    ivLungQuestionView.setOnClickListener(null);
    ivLungQuestionView = null;
    ivOpenProView.setOnClickListener(null);
    ivOpenProView = null;
    ivFatQuestionView.setOnClickListener(null);
    ivFatQuestionView = null;
    ivMetabolizeQuestionView.setOnClickListener(null);
    ivMetabolizeQuestionView = null;
    ivChartNoVipView.setOnClickListener(null);
    ivChartNoVipView = null;
    ivHighBloodNoVipView.setOnClickListener(null);
    ivHighBloodNoVipView = null;
    ivLungNoVipView.setOnClickListener(null);
    ivLungNoVipView = null;
    ivFatNoVipView.setOnClickListener(null);
    ivFatNoVipView = null;
    ivMetabolizeNoVipView.setOnClickListener(null);
    ivMetabolizeNoVipView = null;
    ivPressureNoVipView.setOnClickListener(null);
    ivPressureNoVipView = null;
    ivOtherNoVipView.setOnClickListener(null);
    ivOtherNoVipView = null;
  }
}
