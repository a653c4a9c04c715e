/*
 * Stand-in for MPAndroidChart (not served; a renderer): keeps its LineData and draws each line as a polyline scaled to
 * the view, the last 'visible range' points across its width.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Unlike MPAndroidChart, this stub never draws the axes, legend or description, so switching them
 * on or off has no effect. The Y scale always starts at zero, and the points' x values are
 * ignored: each shown point takes an even step.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float visibleRange = Float.MAX_VALUE;
    private float scaleX = 1f;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The offsets of the drawing area from the view's edges. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        // MPAndroidChart keeps these offsets in its viewport, but here they become view padding,
        // cut to whole pixels.
        setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * This setter is ignored here, as are the drag, scale, pinch zoom, grid background, highlight
     * distance and visible-minimum setters below, while MPAndroidChart stores each of them.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMaxHighlightDistance(float distance) {
    }

    /**
     * No animation runs here, only a redraw, while MPAndroidChart animates the lines in over the
     * given times.
     */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleRange = range;
    }

    public void setVisibleXRangeMinimum(float range) {
    }

    /** Multiplies the current horizontal scale. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        this.scaleX = Math.max(1f, this.scaleX * scaleX);
        invalidate();
    }

    /** Undoes every zoom. */
    public void fitScreen() {
        scaleX = 1f;
        invalidate();
    }

    /** The top of the Y axis: the highest value with 10% of the value range above it. */
    public float getYChartMax() {
        if (data == null || data.getEntryCount() == 0) {
            return 0;
        }
        return data.getYMax() + (data.getYMax() - data.getYMin()) * 0.1f;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Moves the view to this x value: the newest points are drawn. */
    public void moveViewToX(float xValue) {
        invalidate();
    }

    /** Clears every point and keeps the LineData. */
    public void clearValues() {
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                set.getValues().clear();
            }
            data.notifyDataChanged();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = getYChartMax();
        if (data == null || max <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            float shown = Math.min(values.size(), Math.min(visibleRange, values.size() / scaleX));
            int first = (int) (values.size() - shown);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            for (int k = first + 1; k < values.size(); k++) {
                float step = width / Math.max(1f, shown - 1);
                canvas.drawLine(getPaddingLeft() + (k - 1 - first) * step,
                        getPaddingTop() + height * (1 - values.get(k - 1).getY() / max),
                        getPaddingLeft() + (k - first) * step,
                        getPaddingTop() + height * (1 - values.get(k).getY() / max), paint);
            }
        }
    }
}
