/*
 * Binds AboutActivity's fields and click handlers to the views of an inflated layout. The
 * constructor looks up each view by id in source and stores it in the target's public fields. It
 * sends six clickable rows to target.onClick through ButterKnife debouncing listeners, and keeps
 * those rows so unbind can detach them. The layout must already hold every id, and unbind may run
 * only once per binding.
 */
package com.lanridor.xk0r.h8vo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. This marks the binding as cleared and makes a second unbind throw.
     */
    public AboutActivity target;

    /**
     * References kept only so unbind can remove the listeners set in the constructor.
     */
    public View ivPageBackView;
    public View flCallUsView;
    public View flUpdateView;
    public View flTermsView;
    public View flPrivacyView;
    public View flPrecautionsView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // A findRequired lookup throws an IllegalStateException naming the quoted field if the id
        // is missing. The AsType form also casts the view to the given class.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        // viewTag is a plain View, so it needs no cast.
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.cl_about = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'cl_about'", ConstraintLayout.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);

        // The quoted description names the handler in the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        // Each listener passes the clicked view through to onClick, which switches on the view's
        // id. Every row therefore shares one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flCallUs, "method 'onClick'");
        flCallUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
        flUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flTerms, "method 'onClick'");
        flTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrivacy, "method 'onClick'");
        flPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrecautions, "method 'onClick'");
        flPrecautionsView = view;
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
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are reset, so the binding counts as released as
        // soon as this check passes.
        this.target = null;

        target.tvVersion = null;
        target.tvAppName = null;
        target.ivLogo = null;
        target.viewTag = null;
        target.cl_about = null;
        target.iv_new_update = null;

        // Removing each listener drops the anonymous class that holds target, so the views no
        // longer keep the activity reachable.
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
        flCallUsView.setOnClickListener(null);
        flCallUsView = null;
        flUpdateView.setOnClickListener(null);
        flUpdateView = null;
        flTermsView.setOnClickListener(null);
        flTermsView = null;
        flPrivacyView.setOnClickListener(null);
        flPrivacyView = null;
        flPrecautionsView.setOnClickListener(null);
        flPrecautionsView = null;
    }
}
