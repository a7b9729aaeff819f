// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting, not served here): a value axis,
// left or right of a chart, or the rings of a radar chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
