// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting, not served here): the bars of
// its BarData over x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values above the bars' tops, or just inside them. */
    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    /** The bar's rect in pixels, at the view's current size; empty without data. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        if (data == null || !computeMapping()) {
            outputRect.setEmpty();
            return;
        }
        float half = data.getBarWidth() / 2f;
        outputRect.set(px(e.getX() - half), py(e.getY()), px(e.getX() + half), py(0f));
    }

    @Override
    protected BarData barData() {
        return data;
    }

    @Override
    protected LineData lineData() {
        return null;
    }
}
