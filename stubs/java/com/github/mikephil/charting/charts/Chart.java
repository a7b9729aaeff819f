// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting, not served here): the base of the
// chart views: keeps the data, draws it plainly in onDraw with its legend, highlights the value next
// to a tap and draws the marker there. No animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The view less padding, legend and extra bottom offset, where drawData draws. */
    protected final RectF area = new RectF();
    protected T data;
    protected Entry highlighted;
    private Highlight highlight;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private MarkerView marker;
    private boolean drawMarkers = true;
    private boolean highlightPerTapEnabled = true;
    private float extraBottomOffset;
    private float legendHeight;
    private final List<Entry> hitEntries = new ArrayList<>();
    private final List<float[]> hitPoints = new ArrayList<>();
    private float[] markerPoint;
    private float downX;
    private float lastX;
    private boolean dragging;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        highlight = null;
        invalidate();
    }

    public void clear() {
        setData(null);
    }

    /**
     * The description is kept but never drawn here, while MPAndroidChart draws an enabled
     * description's text in a corner of the chart.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** In dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** The stand-in does not animate: the chart is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected void text(float sizeDp, int color, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(sizeDp));
        paint.setColor(color);
        paint.setTextAlign(align);
    }

    /** Draws the data inside area, calling addHit for each value drawn. */
    protected abstract void drawData(Canvas canvas);

    /** Sets area from the view's size, the legend and the extra bottom offset. */
    protected void layoutArea() {
        float pad = dp(4f);
        area.set(pad, pad, getWidth() - pad, getHeight() - pad - dp(extraBottomOffset));
        legendHeight = legend.isEnabled() ? drawLegend(null) : 0f;
        if (!legend.isDrawInsideEnabled()) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                area.top += legendHeight;
            } else {
                area.bottom -= legendHeight;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        hitEntries.clear();
        hitPoints.clear();
        markerPoint = null;
        // With no data this stub draws nothing, while MPAndroidChart shows its no-data text ("No
        // chart data available." by default) in the middle of the view.
        if (data == null) {
            return;
        }
        layoutArea();
        drawData(canvas);
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
        if (marker != null && drawMarkers && markerPoint != null) {
            marker.refreshContent(highlighted, highlight);
            marker.draw(canvas, markerPoint[0], markerPoint[1]);
        }
    }

    /** Records where an entry was drawn, for taps and the marker. */
    protected void addHit(Entry e, int dataSetIndex, float x, float y) {
        hitEntries.add(e);
        hitPoints.add(new float[] {x, y, dataSetIndex});
        if (e == highlighted) {
            markerPoint = new float[] {x, y};
        }
    }

    protected void drawValue(Canvas canvas, DataSet<?> set, float value, float x, float y) {
        if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
            text(set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
            canvas.drawText(set.getFormattedValue(value), x, y, paint);
        }
    }

    /** The legend's colors and labels: one per data set, or one per stack slot. */
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        for (DataSet<?> set : data.getDataSets()) {
            String[] stack = set instanceof BarDataSet ? ((BarDataSet) set).getStackLabels() : null;
            if (stack == null) {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            } else {
                for (int k = 0; k < stack.length; k++) {
                    colors.add(set.getColor(k));
                    labels.add(stack[k]);
                }
            }
        }
    }

    /** Lays the legend out in rows, draws it unless canvas is null, and returns its height. */
    private float drawLegend(Canvas canvas) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        legendEntries(colors, labels);
        text(legend.getTextSize(), legend.getTextColor(), Paint.Align.LEFT);
        float box = paint.getTextSize() * 0.8f;
        float gap = dp(6f);
        float rowHeight = paint.getFontSpacing();
        float left = dp(legend.getXOffset());
        float top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? dp(legend.getYOffset()) : getHeight() - legendHeight;
        float x = left;
        int row = 0;
        boolean any = false;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            if (label == null || label.isEmpty()) {
                continue;
            }
            any = true;
            float width = box + gap / 2f + paint.measureText(label) + gap;
            if (legend.isWordWrapEnabled() && x > left && x + width > getWidth()) {
                x = left;
                row++;
            }
            if (canvas != null) {
                float y = top + row * rowHeight;
                paint.setColor(colors.get(i));
                canvas.drawRect(x, y + (rowHeight - box) / 2f, x + box, y + (rowHeight + box) / 2f, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x + box + gap / 2f, y - paint.ascent(), paint);
            }
            x += width;
        }
        return any ? (row + 1) * rowHeight + dp(legend.getYOffset()) : 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && drag(event.getX() - lastX) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    if (highlightPerTapEnabled) {
                        tap(event.getX(), event.getY());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the view by dx pixels; true if the chart can scroll. */
    protected boolean drag(float dx) {
        return false;
    }

    /** Highlights the value drawn nearest the tap (x counting double), or clears the highlight. */
    private void tap(float x, float y) {
        int best = -1;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < hitPoints.size(); i++) {
            float[] p = hitPoints.get(i);
            double distance = Math.hypot(2f * (p[0] - x), p[1] - y);
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        Entry e = best < 0 ? null : hitEntries.get(best);
        if (e == null || e == highlighted) {
            highlighted = null;
            highlight = null;
        } else {
            highlighted = e;
            highlight = new Highlight(e.getX(), e.getY(), (int) hitPoints.get(best)[2]);
        }
        invalidate();
    }
}
