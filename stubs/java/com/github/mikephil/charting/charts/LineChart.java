// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, not served here): the lines
// of its LineData over x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BarData barData() {
        return null;
    }

    @Override
    protected LineData lineData() {
        return data;
    }
}
