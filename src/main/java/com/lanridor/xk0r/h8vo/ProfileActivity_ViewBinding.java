/*
 * Binds ProfileActivity to its layout in two steps. First, fourteen display views are looked up
 * and stored in the activity: a text, a unit text and an image for each of the sex, age, weight
 * and height ids, plus a title and a tip. Second, eight clickable views get debounced listeners
 * that all forward to the activity's onClick. Four of those clickable views (dismiss, save, skip
 * and back) are also stored in the activity, while the four row containers are held only here.
 * unbind reverses both steps once; a second call throws.
 */
package com.lanridor.xk0r.h8vo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ProfileActivity's views and click targets by id; every lookup is required, so a layout
 * missing an id throws at bind time.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; its null state guards against unbinding
   * twice.
   */
  public ProfileActivity target;

  /**
   * There is one field per clickable view so unbind can detach each listener. For dismiss, save,
   * skip and back, the activity's own fields point to the same view objects.
   */
  public View ivDismissView;
  public View lnSexView;
  public View lnAgeView;
  public View lnWeightView;
  public View lnHeightView;
  public View tvSaveView;
  public View tvSkipView;
  public View ivPageBackView;

  /**
   * This must run on the UI thread after the layout holding all these ids has been inflated under
   * source. A missing id, or a view of another class, throws IllegalStateException and leaves the
   * fields assigned so far in place.
   */
  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvSexUnit = Utils.findRequiredViewAsType(source, R.id.tvSexUnit, "field 'tvSexUnit'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvAgeUnit = Utils.findRequiredViewAsType(source, R.id.tvAgeUnit, "field 'tvAgeUnit'", TextView.class);
    target.ivAge = Utils.findRequiredViewAsType(source, R.id.ivAge, "field 'ivAge'", ImageView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tvWeightUnit, "field 'tvWeightUnit'", TextView.class);
    target.ivWeight = Utils.findRequiredViewAsType(source, R.id.ivWeight, "field 'ivWeight'", ImageView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvHeightUnit = Utils.findRequiredViewAsType(source, R.id.tvHeightUnit, "field 'tvHeightUnit'", TextView.class);
    target.ivHeight = Utils.findRequiredViewAsType(source, R.id.ivHeight, "field 'ivHeight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tvTitleTip, "field 'tvTitleTip'", TextView.class);
    // A single findRequiredView result is both cast into the activity field and given the
    // listener, so the field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.ivDismiss, "field 'ivDismiss' and method 'onClick'");
    target.ivDismiss = Utils.castView(view, R.id.ivDismiss, "field 'ivDismiss'", ImageView.class);
    ivDismissView = view;
    // Every listener calls the same onClick, so the activity has to branch on the view passed in.
    // The debouncing base class drops a repeated tap that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four row containers are clickable only, and the activity gets them just as the argument
    // of onClick.
    view = Utils.findRequiredView(source, R.id.lnSex, "method 'onClick'");
    lnSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnAge, "method 'onClick'");
    lnAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnWeight, "method 'onClick'");
    lnWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnHeight, "method 'onClick'");
    lnHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "field 'ivPageBack' and method 'onClick'");
    target.ivPageBack = Utils.castView(view, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
    ivPageBackView = view;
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
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity object no longer holds the inflated views
    // after unbind.
    target.tvSex = null;
    target.tvSexUnit = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvAgeUnit = null;
    target.ivAge = null;
    target.tvWeight = null;
    target.tvWeightUnit = null;
    target.ivWeight = null;
    target.tvHeight = null;
    target.tvHeightUnit = null;
    target.ivHeight = null;
    target.tvTitle = null;
    target.tvTitleTip = null;
    target.ivDismiss = null;
    target.tvSave = null;
    target.tvSkip = null;
    target.ivPageBack = null;

    // Each listener holds the activity through the captured target, so removing it releases that
    // reference before this binding's own field is dropped.
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
    lnSexView.setOnClickListener(null);
    lnSexView = null;
    lnAgeView.setOnClickListener(null);
    lnAgeView = null;
    lnWeightView.setOnClickListener(null);
    lnWeightView = null;
    lnHeightView.setOnClickListener(null);
    lnHeightView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
