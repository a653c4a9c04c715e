/*
 * Stand-in for MPAndroidChart (not served; a renderer): a line's points.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    /** The number of points. */
    int getEntryCount();

    List<Entry> getValues();

    int getColor();

    float getLineWidth();
}
