package com.lanridor.xk0r.h8vo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanridor.xk0r.h8vo.R;

/**
 * Binds WeekAdapter.ViewHolder's views by id; every lookup is required, so a layout
 * missing an id throws at bind time.
 */
public class WeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; a second unbind throws.
   */
  public WeekAdapter.ViewHolder target;

  @UiThread
  public WeekAdapter$ViewHolder_ViewBinding(WeekAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the item layout has no TextView with this id.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekAdapter.ViewHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
  }
}
