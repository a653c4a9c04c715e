/*
 * Connects MainActivity to its layout: each required view is looked up in source by id and
 * assigned to the matching field on the activity. The power switch and the voice, history and
 * setting containers get listeners that forward to target.onClick. These four clickable views are
 * kept in this object so unbind can detach their listeners. unbind then clears every field it set
 * and may be called only once.
 */
package com.lanridor.xk0r.h8vo;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lanridor.xk0r.h8vo.view.CustomHorizontalScrollView;
import com.lanridor.xk0r.h8vo.view.VerticalSeekBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  public MainActivity target;

  /**
   * Held only so unbind can remove the click listener; the voice, history and setting containers
   * are kept the same way and are not stored on the activity.
   */
  public View viewPowerSwitch;

  public View viewHistory;

  public View viewVoice;

  public View viewSetting;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so the layout and these fields must stay in step.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The power switch is both a field and a click target, so it is found once, cast separately
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ivPowerSwitch, "field 'ivPowerSwitch' and method 'onClick'");
    target.ivPowerSwitch = Utils.castView(view, R.id.ivPowerSwitch, "field 'ivPowerSwitch'", ImageView.class);
    viewPowerSwitch = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps call onClick once. The view v passed on lets onClick tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.clInfo, "field 'clInfo'", ConstraintLayout.class);
    target.tvResultScore = Utils.findRequiredViewAsType(source, R.id.tvResultScore, "field 'tvResultScore'", TextView.class);
    target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tvBpm, "field 'tvBpm'", TextView.class);
    target.viewDiv = Utils.findRequiredView(source, R.id.viewDiv, "field 'viewDiv'");
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", ImageView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.ivHeart, "field 'ivHeart'", ImageView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", VerticalSeekBar.class);
    target.hsvView = Utils.findRequiredViewAsType(source, R.id.hsvView, "field 'hsvView'", CustomHorizontalScrollView.class);
    target.hsvPaper = Utils.findRequiredViewAsType(source, R.id.hsvPaper, "field 'hsvPaper'", CustomHorizontalScrollView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // These three containers only forward clicks; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.lnVoice, "method 'onClick'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnHistory, "method 'onClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSetting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even though field clearing
    // follows.
    this.target = null;

    target.tvDate = null;
    target.progressBar = null;
    target.ivPowerSwitch = null;
    target.clInfo = null;
    target.tvResultScore = null;
    target.tvBpm = null;
    target.viewDiv = null;
    target.ivBattery = null;
    target.surfaceView = null;
    target.waveView = null;
    target.ivHeart = null;
    target.lineChart = null;
    target.ivVoice = null;
    target.seekBar = null;
    target.hsvView = null;
    target.hsvPaper = null;
    target.tvPercent = null;
    target.viewTag = null;
    target.ivAd = null;
    target.iv_new_update = null;

    // Listeners are removed from the kept views so they no longer reach the activity.
    viewPowerSwitch.setOnClickListener(null);
    viewPowerSwitch = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
