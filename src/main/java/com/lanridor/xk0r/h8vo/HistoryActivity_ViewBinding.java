/*
 * Wires HistoryActivity to its layout. The constructor fills the activity's view fields and routes
 * ten click targets, covering sorting, done, filter and the five state icons, to one onClick. It
 * keeps each clicked view for itself so unbind can detach the listeners. unbind clears the
 * activity's fields and then the listeners, and may be called only once.
 */
package com.lanridor.xk0r.h8vo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds HistoryActivity's views and click targets by id; every lookup is required, so a layout
 * missing an id throws at bind time.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind. A null here makes a second unbind
   * throw.
   */
  public HistoryActivity target;

  /**
   * Stores every click target, including the back and done buttons that the activity does not
   * hold, so unbind can reach all ten.
   */
  public View ivPageBackView;
  public View tvSortDesView;
  public View tvSortAesView;
  public View tvDoneView;
  public View tvFilterView;
  public View ivAllStateView;
  public View ivRegularStateView;
  public View ivSportStateView;
  public View ivRunStateView;
  public View ivSleepStateView;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong type throws immediately, and
   * the quoted description names the field.
   */
  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // The drawer, list, empty text and title are fields only and get no listener.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", SwipeRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // The back button is click-only: the activity gets no reference to it.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two sort labels are both fields and click targets, so the activity can change their look
    // while onClick handles the taps.
    view = Utils.findRequiredView(source, R.id.tvSortDes, "field 'tvSortDes' and method 'onClick'");
    target.tvSortDes = Utils.castView(view, R.id.tvSortDes, "field 'tvSortDes'", TextView.class);
    tvSortDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSortAes, "field 'tvSortAes' and method 'onClick'");
    target.tvSortAes = Utils.castView(view, R.id.tvSortAes, "field 'tvSortAes'", TextView.class);
    tvSortAesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Done is click-only, like the back button.
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onClick'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five state icons follow the same find, cast, store, listen order. castView throws if a
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivAllState, "field 'ivAllState' and method 'onClick'");
    target.ivAllState = Utils.castView(view, R.id.ivAllState, "field 'ivAllState'", ImageView.class);
    ivAllStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRegularState, "field 'ivRegularState' and method 'onClick'");
    target.ivRegularState = Utils.castView(view, R.id.ivRegularState, "field 'ivRegularState'", ImageView.class);
    ivRegularStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSportState, "field 'ivSportState' and method 'onClick'");
    target.ivSportState = Utils.castView(view, R.id.ivSportState, "field 'ivSportState'", ImageView.class);
    ivSportStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRunState, "field 'ivRunState' and method 'onClick'");
    target.ivRunState = Utils.castView(view, R.id.ivRunState, "field 'ivRunState'", ImageView.class);
    ivRunStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. A throw in any earlier lookup stops construction and leaves the listeners
    // already set in place.
    view = Utils.findRequiredView(source, R.id.ivSleepState, "field 'ivSleepState' and method 'onClick'");
    target.ivSleepState = Utils.castView(view, R.id.ivSleepState, "field 'ivSleepState'", ImageView.class);
    ivSleepStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The local copy and the early null of target make a second call throw rather than repeat the
   * work.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twelve activity fields written in the constructor, the click-and-field views
    // included.
    target.drawerLayout = null;
    target.rvContent = null;
    target.tvEmpty = null;
    target.tvPageTitle = null;
    target.tvSortDes = null;
    target.tvSortAes = null;
    target.tvFilter = null;
    target.ivAllState = null;
    target.ivRegularState = null;
    target.ivSportState = null;
    target.ivRunState = null;
    target.ivSleepState = null;

    // Detaches listeners through the binding's own ten references, then drops those references
    // too.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    tvSortDesView.setOnClickListener(null);
    tvSortDesView = null;
    tvSortAesView.setOnClickListener(null);
    tvSortAesView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    ivAllStateView.setOnClickListener(null);
    ivAllStateView = null;
    ivRegularStateView.setOnClickListener(null);
    ivRegularStateView = null;
    ivSportStateView.setOnClickListener(null);
    ivSportStateView = null;
    ivRunStateView.setOnClickListener(null);
    ivRunStateView = null;
    ivSleepStateView.setOnClickListener(null);
    ivSleepStateView = null;
  }
}
