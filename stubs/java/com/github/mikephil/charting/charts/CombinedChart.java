// Stand-in for MPAndroidChart's CombinedChart (com.github.mikephil.charting, not served here): bars and
// lines over the same axes, drawn in the given order (later on top).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    /**
     * Only bars and lines exist here; MPAndroidChart's DrawOrder also has BUBBLE, CANDLE and
     * SCATTER.
     */
    public enum DrawOrder { BAR, LINE }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawOrder[] getDrawOrder() {
        return drawOrder;
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    @Override
    protected BarData barData() {
        return data.getBarData();
    }

    @Override
    protected LineData lineData() {
        return data.getLineData();
    }

    @Override
    protected void drawLayers(Canvas canvas) {
        for (DrawOrder layer : drawOrder) {
            if (layer == DrawOrder.BAR) {
                drawBars(canvas);
            } else {
                drawLines(canvas);
            }
        }
    }
}
