/*
 * Binds the splash screen's views for Butter Knife. The constructor looks up each of the ten views
 * by id under the given root and stores it in the matching public field of the activity; unbind
 * sets those fields back to null. findRequiredViewAsType throws when a view is missing or has
 * another type, so every id must exist in the inflated layout. The target field doubles as the
 * bound state: it is nulled on unbind, so a second unbind throws.
 */
package com.lanridor.xk0r.h8vo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.splashContainer, "field 'container'", FrameLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.iv_guide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'iv_guide'", ImageView.class);
    target.tv_give_up = Utils.findRequiredViewAsType(source, R.id.tv_give_up, "field 'tv_give_up'", TextView.class);
    target.csl_guide = Utils.findRequiredViewAsType(source, R.id.csl_guide, "field 'csl_guide'", ConstraintLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.rtl_collection = Utils.findRequiredViewAsType(source, R.id.rtl_collection, "field 'rtl_collection'", RelativeLayout.class);
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.iv_click = Utils.findRequiredViewAsType(source, R.id.iv_click, "field 'iv_click'", ImageView.class);
    target.iv_finger = Utils.findRequiredViewAsType(source, R.id.iv_finger, "field 'iv_finger'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call fails at the check above instead of touching
    // the activity again.
    this.target = null;

    target.container = null;
    target.ivLogo = null;
    target.iv_guide = null;
    target.tv_give_up = null;
    target.csl_guide = null;
    target.iv_bg = null;
    target.rtl_collection = null;
    target.tv_collection = null;
    target.iv_click = null;
    target.iv_finger = null;
  }
}
