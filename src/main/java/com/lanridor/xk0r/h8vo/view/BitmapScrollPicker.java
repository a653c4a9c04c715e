/*
 * Draws each bitmap of a ScrollPickerView strip centred in its slot. The selected item is drawn
 * full width and fully opaque; the others are drawn at 60% of that size with alpha 90 of 255,
 * about 35% opacity.
 */
package com.lanridor.xk0r.h8vo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tracker.app.main.view.ScrollPickerView;

/**
 * The profile picker: a strip of bitmaps, the selected one drawn full and the others faded.
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {
    /**
     * FILTER_BITMAP_FLAG smooths the bitmaps as they are scaled into the target rect. The paint
     * and rect are reused on every draw call, so nothing is allocated while drawing.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, Bitmap item, float x, boolean selected) {
        paint.setAlpha(selected ? 255 : 90);
        float size = selected ? itemWidth : itemWidth * 0.6f;
        // Centres a square of side size in the slot. With itemWidth 100 and an unselected item,
        // size is 60, so the rect spans from x+20 to x+80 and sits vertically centred in the
        // view's height. The bitmap is stretched to fill that square whatever its own aspect
        // ratio.
        rect.set(x + (itemWidth - size) / 2, (getHeight() - size) / 2, x + (itemWidth + size) / 2, (getHeight() + size) / 2);
        canvas.drawBitmap(item, null, rect, paint);
    }
}
