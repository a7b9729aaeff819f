// Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting, not served here): the
// x/y charts: left and right value axes, grid, x labels, bars and lines; a visible x range that can
// be moved to an x and dragged sideways.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final RectF content = new RectF();
    protected boolean drawValueAboveBar = true;
    private float visibleXRangeMaximum;
    private float viewX = -Float.MAX_VALUE;
    private float viewMin;
    private float visible;
    private float pxPerX;
    private float yMin;
    private float yMax;
    private float yStep;
    private boolean scrollable;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Shows the left axis's range on the right. */
    public YAxis getAxisRight() {
        // The right axis's own minimum, maximum and label count are never read in this stub, so
        // its labels repeat the left axis's values, unlike MPAndroidChart, where the right axis
        // keeps its own range for the data sets bound to it.
        return axisRight;
    }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    /** Puts the left edge of the view at x, as far as the data reaches. */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    @Override
    public void clear() {
        viewX = -Float.MAX_VALUE;
        super.clear();
    }

    protected abstract BarData barData();

    protected abstract LineData lineData();

    private static double niceStep(double raw) {
        if (!(raw > 0)) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        return magnitude * (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10);
    }

    protected float px(float x) {
        return content.left + (x - viewMin) * pxPerX;
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** Works out the ranges and the content rect from the data and the view's size. */
    protected boolean computeMapping() {
        layoutArea();
        BarData bars = barData();
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float lo = bars != null ? 0f : Float.MAX_VALUE;
        float hi = bars != null ? 0f : -Float.MAX_VALUE;
        for (DataSet<?> set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                lo = Math.min(lo, e.getY());
                hi = Math.max(hi, e.getY());
            }
        }
        if (xMin > xMax) {
            return false;
        }
        float half = bars != null ? bars.getBarWidth() / 2f : xMax == xMin ? 0.5f : 0f;
        xMin -= half;
        xMax += half;
        boolean fixedMin = !Float.isNaN(axisLeft.getAxisMinimum());
        boolean fixedMax = !Float.isNaN(axisLeft.getAxisMaximum());
        lo = fixedMin ? axisLeft.getAxisMinimum() : lo;
        hi = fixedMax ? axisLeft.getAxisMaximum() : hi;
        if (hi <= lo) {
            hi = lo + 1f;
        }
        yStep = (float) niceStep((hi - lo) / Math.max(1, axisLeft.getLabelCount() - 1));
        yMin = fixedMin ? lo : (float) Math.floor(lo / yStep) * yStep;
        yMax = fixedMax ? hi : (float) Math.ceil(hi / yStep) * yStep;

        content.set(area);
        content.top += dp(axisLeft.getTextSize()) / 2f;
        content.left += yLabelWidth(axisLeft);
        content.right -= yLabelWidth(axisRight);
        float labelHeight = xLabelHeight();
        if (getXAxis().getPosition() == XAxis.XAxisPosition.BOTTOM) {
            content.bottom -= labelHeight;
        } else {
            content.top += labelHeight;
        }
        visible = visibleXRangeMaximum > 0f ? Math.min(visibleXRangeMaximum, xMax - xMin) : xMax - xMin;
        viewMin = Math.max(xMin, Math.min(viewX, xMax - visible));
        scrollable = visible < xMax - xMin;
        pxPerX = content.width() / visible;
        return true;
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        text(axis.getTextSize(), axis.getTextColor(), Paint.Align.LEFT);
        float width = 0f;
        for (double v = Math.ceil(yMin / yStep) * yStep; v <= yMax + yStep / 1000; v += yStep) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue((float) v)));
        }
        return width + dp(8f);
    }

    private float xLabelHeight() {
        XAxis axis = getXAxis();
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        text(axis.getTextSize(), axis.getTextColor(), Paint.Align.LEFT);
        float height = paint.getFontSpacing();
        double angle = Math.toRadians(axis.getLabelRotationAngle());
        if (angle != 0 && axis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            float width = 0f;
            for (DataSet<?> set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(e.getX())));
                }
            }
            height = (float) (width * Math.abs(Math.sin(angle)) + height * Math.abs(Math.cos(angle)));
        }
        return height + dp(4f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (!computeMapping()) {
            return;
        }
        drawAxes(canvas);
        int saved = canvas.save();
        canvas.clipRect(content.left, area.top, content.right, content.bottom);
        drawLayers(canvas);
        canvas.restoreToCount(saved);
    }

    /** Bars, then lines. */
    protected void drawLayers(Canvas canvas) {
        drawBars(canvas);
        drawLines(canvas);
    }

    private void drawAxes(Canvas canvas) {
        float pad = dp(4f);
        for (double v = Math.ceil(yMin / yStep) * yStep; v <= yMax + yStep / 1000; v += yStep) {
            float y = py((float) v);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(0.5f));
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(content.left, y, content.right, y, paint);
            for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
                if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
                    boolean left = axis == axisLeft;
                    text(axis.getTextSize(), axis.getTextColor(), left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(axis.getValueFormatter().getFormattedValue((float) v),
                            left ? content.left - pad : content.right + pad, y + paint.getTextSize() / 3f, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        XAxis axis = getXAxis();
        if (!axis.isEnabled()) {
            return;
        }
        boolean bottom = axis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float edge = bottom ? content.bottom : content.top;
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, edge, content.right, edge, paint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        text(axis.getTextSize(), axis.getTextColor(), Paint.Align.CENTER);
        boolean rotated = bottom && axis.getLabelRotationAngle() != 0f;
        double step = niceStep(visible / Math.max(1, axis.getLabelCount() - 1));
        for (double v = Math.ceil(viewMin / step) * step; v <= viewMin + visible + step / 1000; v += step) {
            String label = axis.getValueFormatter().getFormattedValue((float) v);
            float x = px((float) v);
            if (rotated) {
                int saved = canvas.save();
                canvas.translate(x, edge + pad);
                canvas.rotate(axis.getLabelRotationAngle());
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, 0f, -paint.ascent() / 2f, paint);
                canvas.restoreToCount(saved);
            } else {
                canvas.drawText(label, x, bottom ? edge + pad - paint.ascent() : edge - pad - paint.descent(), paint);
            }
        }
    }

    protected void drawBars(Canvas canvas) {
        BarData bars = barData();
        if (bars == null) {
            return;
        }
        float half = bars.getBarWidth() / 2f;
        for (int i = 0; i < bars.getDataSets().size(); i++) {
            BarDataSet set = bars.getDataSets().get(i);
            List<BarEntry> entries = set.getEntries();
            for (int j = 0; j < entries.size(); j++) {
                BarEntry e = entries.get(j);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                if (right < content.left || left > content.right) {
                    continue;
                }
                paint.setStyle(Paint.Style.FILL);
                float[] stack = e.getYVals();
                if (stack == null) {
                    paint.setColor(set.getColor(j));
                    canvas.drawRect(left, py(e.getY()), right, py(0f), paint);
                } else {
                    float base = 0f;
                    for (int k = 0; k < stack.length; k++) {
                        paint.setColor(set.getColor(k));
                        canvas.drawRect(left, py(base + stack[k]), right, py(base), paint);
                        base += stack[k];
                    }
                }
                float center = (left + right) / 2f;
                float top = py(e.getY());
                if (center >= content.left && center <= content.right) {
                    addHit(e, i, center, top);
                }
                drawValue(canvas, set, e.getY(), center,
                        drawValueAboveBar ? top - dp(3f) : top + dp(set.getValueTextSize() + 3f));
            }
        }
    }

    protected void drawLines(Canvas canvas) {
        LineData lines = lineData();
        if (lines == null) {
            return;
        }
        for (int i = 0; i < lines.getDataSets().size(); i++) {
            LineDataSet set = lines.getDataSets().get(i);
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            for (int j = 0; j < entries.size(); j++) {
                if (j == 0) {
                    path.moveTo(px(entries.get(j).getX()), py(entries.get(j).getY()));
                } else {
                    path.lineTo(px(entries.get(j).getX()), py(entries.get(j).getY()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            float[] dash = set.getDash();
            paint.setPathEffect(dash == null ? null
                    : new DashPathEffect(new float[] {dp(dash[0]), dp(dash[1])}, dp(dash[2])));
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            for (Entry e : entries) {
                float x = px(e.getX());
                float y = py(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                }
                if (x >= content.left && x <= content.right) {
                    addHit(e, i, x, y);
                }
                drawValue(canvas, set, e.getY(), x, y - dp(set.getCircleRadius() + 3f));
            }
        }
    }

    /**
     * A sideways drag is the only way to move the view in this stub, and the visible range follows
     * only setVisibleXRangeMaximum, unlike MPAndroidChart, which also zooms by pinch and, by
     * default, by double tap.
     */
    @Override
    protected boolean drag(float dx) {
        if (data == null || !scrollable || pxPerX <= 0f) {
            return false;
        }
        viewX = viewMin - dx / pxPerX;
        invalidate();
        return true;
    }
}
