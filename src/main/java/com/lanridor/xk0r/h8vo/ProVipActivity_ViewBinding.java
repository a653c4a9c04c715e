/*
 * Binds ProVipActivity to its inflated layout. Two price text views go into the activity's fields,
 * and the back, open-now and restore views each get a debounced listener that calls the activity's
 * onClick with the clicked view. unbind nulls the two fields and detaches the three listeners, and
 * it throws if called a second time.
 */
package com.lanridor.xk0r.h8vo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ProVipActivity's views and click targets by id; every lookup is required, so a layout
 * missing an id throws at bind time.
 */
public class ProVipActivity_ViewBinding implements Unbinder {
  public ProVipActivity target;

  public View ivPageBackView;
  public View tvOpenProNowView;
  public View tvRestoreView;

  @UiThread
  public ProVipActivity_ViewBinding(final ProVipActivity target, View source) {
    this.target = target;

    View view;
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    // The three clickable views are not stored in the activity, only in this binding, so that
    // unbind can still reach them to remove their listeners.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenProNow, "method 'onClick'");
    tvOpenProNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRestore, "method 'onClick'");
    tvRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProVipActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOriginalPrice = null;
    target.tvPayMoney = null;

    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    tvOpenProNowView.setOnClickListener(null);
    tvOpenProNowView = null;
    tvRestoreView.setOnClickListener(null);
    tvRestoreView = null;
  }
}
