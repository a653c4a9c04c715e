/*
 * Stand-in for com.ms Banner (not served): the settings screen only binds it, so it is a plain layout.
 */
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
