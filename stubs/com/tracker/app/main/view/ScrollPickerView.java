/*
 * Stand-in for the scroll picker library (not served): a horizontal strip of items that a finger drags; on release it
 * snaps to the item under the centre and reports it selected. Subclasses draw the items.
 */
package com.tracker.app.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ScrollPickerView<T> extends View {
    private final List<T> data = new ArrayList<>();
    protected final float itemWidth;
    private float scroll;
    private float downX;
    private float downScroll;
    private int selectedPosition;
    private OnSelectedListener onSelectedListener;

    public interface OnSelectedListener {
        void onSelected(int index);

        void onScrollChanged(ScrollPickerView scrollPickerView, int offset);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = 24 * getResources().getDisplayMetrics().density;
    }

    /** Draws one item with its left edge at x. */
    protected abstract void drawItem(Canvas canvas, T item, float x, boolean selected);

    public void setData(List<T> items) {
        data.clear();
        data.addAll(items);
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = Math.max(0, Math.min(data.size() - 1, position));
        scroll = selectedPosition * itemWidth;
        invalidate();
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(selectedPosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScroll = scroll;
                return true;
            case MotionEvent.ACTION_MOVE:
                scroll = Math.max(0, Math.min((data.size() - 1) * itemWidth, downScroll + downX - event.getX()));
                if (onSelectedListener != null) {
                    onSelectedListener.onScrollChanged(this, (int) scroll);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelectedPosition(Math.round(scroll / itemWidth));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centre = Math.round(scroll / itemWidth);
        int half = (int) (getWidth() / itemWidth / 2) + 1;
        for (int i = Math.max(0, centre - half); i <= Math.min(data.size() - 1, centre + half); i++) {
            drawItem(canvas, data.get(i), getWidth() / 2f - itemWidth / 2 + i * itemWidth - scroll, i == centre);
        }
    }
}
