/*
 * Stand-in for MPAndroidChart (not served; a renderer): the on/off switch of a chart part.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
