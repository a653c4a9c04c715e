/*
 * Binds SettingActivity to its layout. Six views go into the activity's fields: a card, a tag
 * image, a tag view, a constraint Group, a Banner and a notice-time text. Ten clickable views
 * receive debounced listeners that all forward to the activity's onClick. Two of those clickable
 * views, flProfile and clPro, are also stored in the activity. unbind clears the eight activity
 * fields and the ten listeners, and it may be called only once.
 */
package com.lanridor.xk0r.h8vo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;

/**
 * Binds SettingActivity's views and click targets by id; every lookup is required, so a layout
 * missing an id throws at bind time.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state makes a second unbind throw instead of clearing the fields
   * again.
   */
  public SettingActivity target;

  /**
   * Each of these fields holds a clickable view only so that unbind can detach its listener.
   */
  public View ivDismissView;
  public View flProfileView;
  public View clProView;
  public View flNoticeView;
  public View flFeedbackView;
  public View flMoreAppView;
  public View flAboutUsView;
  public View flShareView;
  public View ivCloseView;
  public View flScoreView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.cardMoreApp = Utils.findRequiredViewAsType(source, R.id.cardMoreApp, "field 'cardMoreApp'", ConstraintLayout.class);
    target.ivProTag = Utils.findRequiredViewAsType(source, R.id.ivProTag, "field 'ivProTag'", ImageView.class);
    // This view is looked up without a class argument, so no cast check is made for it.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    // A ConstraintLayout Group sets the visibility of all the views it references, so changing it
    // on groupMore shows or hides them together.
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.groupMore, "field 'groupMore'", Group.class);
    // A view of any class other than Banner under this id fails the type check and throws at bind
    // time.
    target.bannerMore = Utils.findRequiredViewAsType(source, R.id.bannerMore, "field 'bannerMore'", Banner.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
    // A clickable view with no activity field, like this one, is reachable only through this
    // binding and through the argument of onClick.
    view = Utils.findRequiredView(source, R.id.ivDismiss, "method 'onClick'");
    ivDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flProfile and clPro are the only clickable views also handed to the activity, each cast to
    // its own layout class.
    view = Utils.findRequiredView(source, R.id.flProfile, "field 'flProfile' and method 'onClick'");
    target.flProfile = Utils.castView(view, R.id.flProfile, "field 'flProfile'", FrameLayout.class);
    flProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clPro, "field 'clPro' and method 'onClick'");
    target.clPro = Utils.castView(view, R.id.clPro, "field 'clPro'", ConstraintLayout.class);
    clProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flNotice, "method 'onClick'");
    flNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flFeedback, "method 'onClick'");
    flFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flMoreApp, "method 'onClick'");
    flMoreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flAboutUs, "method 'onClick'");
    flAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flShare, "method 'onClick'");
    flShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flScore, "method 'onClick'");
    flScoreView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardMoreApp = null;
    target.ivProTag = null;
    target.viewTag = null;
    target.groupMore = null;
    target.bannerMore = null;
    target.tvNoticeTime = null;
    target.flProfile = null;
    target.clPro = null;

    // The listeners are removed after the fields are cleared, and each removal releases the
    // activity captured by that anonymous listener.
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
    flProfileView.setOnClickListener(null);
    flProfileView = null;
    clProView.setOnClickListener(null);
    clProView = null;
    flNoticeView.setOnClickListener(null);
    flNoticeView = null;
    flFeedbackView.setOnClickListener(null);
    flFeedbackView = null;
    flMoreAppView.setOnClickListener(null);
    flMoreAppView = null;
    flAboutUsView.setOnClickListener(null);
    flAboutUsView = null;
    flShareView.setOnClickListener(null);
    flShareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    flScoreView.setOnClickListener(null);
    flScoreView = null;
  }
}
