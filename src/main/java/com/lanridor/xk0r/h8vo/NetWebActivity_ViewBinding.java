/*
 * Wires NetWebActivity's title, web container and progress bar into its fields and routes the back
 * button to its onClick. unbind, allowed once, clears those fields and the back button's listener.
 */
package com.lanridor.xk0r.h8vo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds NetWebActivity's views and click targets by id; every lookup is required, so a layout
 * missing an id throws at bind time.
 */
public class NetWebActivity_ViewBinding implements Unbinder {
  public NetWebActivity target;

  public View ivPageBackView;

  @UiThread
  public NetWebActivity_ViewBinding(final NetWebActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is tvTitle while the field is tvPageTitle, so the layout must carry tvTitle
    // for binding to succeed.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvPageTitle'", TextView.class);
    target.lnWeb = Utils.findRequiredViewAsType(source, R.id.lnWeb, "field 'lnWeb'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument here, since the back button is the only click target.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    NetWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.lnWeb = null;
    target.progressBar = null;

    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
