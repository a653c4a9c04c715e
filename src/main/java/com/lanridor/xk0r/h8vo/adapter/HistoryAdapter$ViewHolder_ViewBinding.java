/*
 * Fills the ten view fields of a HistoryAdapter.ViewHolder from a root view and clears them again
 * in unbind. It sets no click listeners, so binding consists of lookups only. Each lookup checks
 * that the id exists under the root and that the view has the expected class, and throws
 * IllegalStateException otherwise.
 */
package com.lanridor.xk0r.h8vo.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanridor.xk0r.h8vo.R;

/**
 * Binds HistoryAdapter.ViewHolder's views by id; every lookup is required, so a layout
 * missing an id throws at bind time.
 */
public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, so any later unbind throws.
   */
  public HistoryAdapter.ViewHolder target;

  /**
   * All lookups start at source, so every id below must exist inside that view's hierarchy, not
   * elsewhere on the screen.
   */
  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAnalysis = Utils.findRequiredViewAsType(source, R.id.ivAnalysis, "field 'ivAnalysis'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivResultState = Utils.findRequiredViewAsType(source, R.id.ivResultState, "field 'ivResultState'", ImageView.class);
    target.tvResultState = Utils.findRequiredViewAsType(source, R.id.tvResultState, "field 'tvResultState'", TextView.class);
    target.tvStandardBpm = Utils.findRequiredViewAsType(source, R.id.tvStandardBpm, "field 'tvStandardBpm'", TextView.class);
    // etRemark is typed as an EditText, so the layout must put an EditText under this id, or the
    // class check fails when the row is bound.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so the guard above catches a repeated call.
    this.target = null;

    target.ivAnalysis = null;
    target.tvScore = null;
    target.tvAnalysis = null;
    target.tvDate = null;
    target.ivResultState = null;
    target.tvResultState = null;
    target.tvStandardBpm = null;
    target.etRemark = null;
    target.ivEdit = null;
    target.ivBg = null;
  }
}
