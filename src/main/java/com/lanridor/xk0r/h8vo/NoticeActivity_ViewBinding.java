/*
 * Looks up NoticeActivity's views under the given root and writes them into the activity's fields.
 * It hangs a debounced click listener on each of six clickable views and loads three string arrays
 * from resources. Every listener passes the clicked view to the activity's single onClick, which
 * must tell the clicks apart by the view it receives. The constructor has to run on the UI thread
 * after the layout is inflated. unbind is its inverse and may run only once; afterwards the
 * activity's view fields are null.
 */
package com.lanridor.xk0r.h8vo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zyyoona7.wheel.WheelView;

/**
 * Binds NoticeActivity's views and click targets by id; every lookup is required, so a layout
 * missing an id throws at bind time.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that null state is how a second unbind is
   * detected.
   */
  public NoticeActivity target;

  /**
   * These fields exist so unbind can remove the click listeners. tvPageBack and tvSaveFrequency
   * have no field in the activity and are held only here.
   */
  public View tvPageBackView;
  public View cardFrequencyView;
  public View tvCloseNoticeView;
  public View tvResetFrequencyView;
  public View tvSureView;
  public View tvSaveFrequencyView;

  /**
   * Every findRequired lookup throws IllegalStateException naming the field or method when the id
   * is absent under source. The AsType and castView calls also throw when the view is of another
   * class, and any fields assigned before the failure stay set.
   */
  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
    target.clChoose = Utils.findRequiredViewAsType(source, R.id.clChoose, "field 'clChoose'", ConstraintLayout.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    target.tvDialogType = Utils.findRequiredViewAsType(source, R.id.tvDialogType, "field 'tvDialogType'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.ivBgView = Utils.findRequiredViewAsType(source, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
    target.wheelHourView = Utils.findRequiredViewAsType(source, R.id.wheelHourView, "field 'wheelHourView'", WheelView.class);
    target.wheelMinuteView = Utils.findRequiredViewAsType(source, R.id.wheelMinuteView, "field 'wheelMinuteView'", WheelView.class);
    target.wheelTypeView = Utils.findRequiredViewAsType(source, R.id.wheelTypeView, "field 'wheelTypeView'", WheelView.class);
    // This view is bound for clicks only and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.tvPageBack, "method 'onClick'");
    tvPageBackView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One lookup serves both the activity field and the listener, and castView checks that the
    // view really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.cardFrequency, "field 'cardFrequency' and method 'onClick'");
    target.cardFrequency = Utils.castView(view, R.id.cardFrequency, "field 'cardFrequency'", LinearLayout.class);
    cardFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCloseNotice, "field 'tvCloseNotice' and method 'onClick'");
    target.tvCloseNotice = Utils.castView(view, R.id.tvCloseNotice, "field 'tvCloseNotice'", TextView.class);
    tvCloseNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResetFrequency, "field 'tvResetFrequency' and method 'onClick'");
    target.tvResetFrequency = Utils.castView(view, R.id.tvResetFrequency, "field 'tvResetFrequency'", TextView.class);
    tvResetFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveFrequency, "method 'onClick'");
    tvSaveFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The arrays are read through the root view's context, so they follow that context's resource
    // configuration, such as its locale; unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.weeks = res.getStringArray(R.array.frequency_week);
    target.frequencyPeriod = res.getStringArray(R.array.frequency_period);
    target.amPm = res.getStringArray(R.array.frequency_am_pm);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so a second call stops at the guard above instead of
    // touching the fields again.
    this.target = null;

    target.tvFrequency = null;
    target.clChoose = null;
    target.flTitle = null;
    target.tvDialogType = null;
    target.rvContent = null;
    target.ivBgView = null;
    target.wheelHourView = null;
    target.wheelMinuteView = null;
    target.wheelTypeView = null;
    target.cardFrequency = null;
    target.tvCloseNotice = null;
    target.tvResetFrequency = null;
    target.tvSure = null;

    // Removing each listener drops the activity reference it captured, and nulling the field then
    // leaves this binding holding no views.
    tvPageBackView.setOnClickListener(null);
    tvPageBackView = null;
    cardFrequencyView.setOnClickListener(null);
    cardFrequencyView = null;
    tvCloseNoticeView.setOnClickListener(null);
    tvCloseNoticeView = null;
    tvResetFrequencyView.setOnClickListener(null);
    tvResetFrequencyView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSaveFrequencyView.setOnClickListener(null);
    tvSaveFrequencyView = null;
  }
}
