package com.lanridor.xk0r.h8vo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The main screen's moving strip: the code scrolls it, a finger does not.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never claims a gesture, so touches go on to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Ignoring touches stops finger scrolling; scrolling from code still works.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
