/*
 * Stand-in for zyyoona7's WheelView (not served): a vertical wheel of items that is dragged with a finger and settles
 * on the nearest item. The changed-listener hears the scroll state (0 idle, 1 dragging, 2 settling), the item under
 * the centre changing, the scroll offset and the selected position.
 */
package com.zyyoona7.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike zyyoona7's WheelView, a fast swipe starts no fling and no curved look is drawn: letting
 * go only eases the wheel to the nearest item over 200 ms.
 */
public class WheelView<T> extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final List<T> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private float offset;
    private float lastY;
    private int selectedPosition;
    private int scrollState;
    private boolean cyclic;
    private ValueAnimator settle;
    private OnItemSelectedListener<T> onItemSelectedListener;
    private OnWheelChangedListener onWheelChangedListener;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    public interface OnWheelChangedListener {
        /** The scroll state: 0 idle, 1 dragging, 2 settling. */
        void onWheelScrollStateChanged(int state);

        void onWheelItemChanged(int oldPosition, int newPosition);

        /** The scroll offset in pixels. */
        void onWheelScroll(int scrollOffsetY);

        /** The selected position once the wheel stops. */
        void onWheelSelected(int position);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<T> items) {
        data.clear();
        data.addAll(items);
        offset = 0;
        selectedPosition = 0;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** Moves the wheel to the position at once and reports it selected. */
    public void setSelectedItemPosition(int position) {
        if (settle != null) {
            settle.cancel();
        }
        offset = position * itemHeight;
        select(position);
    }

    private int positionAt(float scrollOffset) {
        int position = Math.round(scrollOffset / itemHeight);
        return cyclic ? Math.floorMod(position, data.size()) : Math.max(0, Math.min(data.size() - 1, position));
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelScrollStateChanged(state);
            }
        }
    }

    private void scrollTo(float newOffset) {
        if (!cyclic) {
            newOffset = Math.max(0, Math.min((data.size() - 1) * itemHeight, newOffset));
        }
        int oldPosition = positionAt(offset);
        offset = newOffset;
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelScroll((int) offset);
            if (positionAt(offset) != oldPosition) {
                onWheelChangedListener.onWheelItemChanged(oldPosition, positionAt(offset));
            }
        }
        invalidate();
    }

    private void select(int position) {
        selectedPosition = position;
        setScrollState(0);
        invalidate();
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelSelected(position);
        }
        if (onItemSelectedListener != null && position < data.size()) {
            onItemSelectedListener.onItemSelected(this, data.get(position), position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) {
                    settle.cancel();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setScrollState(1);
                scrollTo(offset + lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(2);
                float target = Math.round(offset / itemHeight) * itemHeight;
                settle = ValueAnimator.ofFloat(offset, cyclic ? target : Math.max(0, Math.min((data.size() - 1) * itemHeight, target)));
                settle.setDuration(200);
                settle.addUpdateListener(animation -> scrollTo((float) animation.getAnimatedValue()));
                settle.addListener(new AnimatorListenerAdapter() {
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancelled) {
                            select(positionAt(offset));
                        }
                    }
                });
                settle.start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel is always five rows tall unless the parent fixes or caps the height, while the
        // library lets the number of visible items be set.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize((int) (itemHeight * VISIBLE_ITEMS),
                heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        int centre = Math.round(offset / itemHeight);
        for (int i = centre - VISIBLE_ITEMS / 2 - 1; i <= centre + VISIBLE_ITEMS / 2 + 1; i++) {
            if (!cyclic && (i < 0 || i >= data.size())) {
                continue;
            }
            float y = getHeight() / 2f + i * itemHeight - offset;
            // Text colors are fixed here, dark for the centre row and light grey for the rest,
            // while the library lets both be set.
            paint.setColor(i == centre ? Color.rgb(0x2A, 0x2A, 0x2A) : Color.rgb(0xAF, 0xAF, 0xAF));
            canvas.drawText(String.valueOf(data.get(Math.floorMod(i, data.size()))), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
