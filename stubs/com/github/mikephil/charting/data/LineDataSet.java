/*
 * Stand-in for MPAndroidChart (not served; a renderer): a line's points and the looks the screens set. The looks kept
 * by their obfuscated names (i1, l1, Y0, h1, g1) only switch drawing details and are not drawn here.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode {
        LINEAR
    }

    private List<Entry> values;
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private int color = Color.BLACK;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Kept but never drawn; MPAndroidChart clamps it to 0.05 to 1 for cubic lines.
     */
    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void i1(boolean drawCircles) {
    }

    public void l1(boolean drawCircleHole) {
    }

    public void Y0(boolean drawValues) {
    }

    public void h1(boolean drawFilled) {
    }

    public void g1(int highlightColor) {
    }
}
