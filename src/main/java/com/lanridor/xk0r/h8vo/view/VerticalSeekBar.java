/*
 * Draws a stock seek bar turned a quarter turn anticlockwise and refuses touches: measurement and
 * size changes pass the parent's width and height swapped, and drawing rotates the canvas to
 * match, so a tall, narrow slot holds the full bar.
 */
package com.lanridor.xk0r.h8vo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A level bar standing upright: the bottom is 0 and the top the maximum. It only shows the level.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures the bar as if it lay flat, taking the height spec as its width; the
        // next line swaps the measured result back for the tall slot.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the -90 degree turn the bar would be drawn outside the view, so shifting by the
        // height brings it back inside the bounds.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false ignores every touch, so the level changes only when code sets it.
        return false;
    }
}
