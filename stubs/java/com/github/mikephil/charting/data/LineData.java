// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting, not served here): the lines of
// a line or combined chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... sets) {
        dataSets.addAll(Arrays.asList(sets));
    }
}
