/*
 * Binds CallUsActivity's three text views and its back button in an inflated layout, and routes
 * the back button to target.onClick through a debouncing listener. unbind resets the fields,
 * removes the listener and clears the target, and it may run only once.
 */
package com.lanridor.xk0r.h8vo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallUsActivity_ViewBinding implements Unbinder {
    public CallUsActivity target;

    public View ivPageBackView;

    @UiThread
    public CallUsActivity_ViewBinding(final CallUsActivity target, View source) {
        this.target = target;

        View view;
        target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
        target.tv_email_1 = Utils.findRequiredViewAsType(source, R.id.tv_email_1, "field 'tv_email_1'", TextView.class);
        target.tv_email_2 = Utils.findRequiredViewAsType(source, R.id.tv_email_2, "field 'tv_email_2'", TextView.class);

        // A missing back-button id throws here. The quoted text names onClick in that error.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because CallUsActivity.onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallUsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCopyright = null;
        target.tv_email_1 = null;
        target.tv_email_2 = null;

        // Removing the listener releases the anonymous class that holds the activity.
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
    }
}
