/*
 * Stand-in for MPAndroidChart (not served; a renderer): a chart part that is only switched on or off.
 */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
