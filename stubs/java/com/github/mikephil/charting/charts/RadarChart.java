// Stand-in for MPAndroidChart's RadarChart (com.github.mikephil.charting, not served here): a web of
// spokes (one per entry, labelled through the x axis) and rings (the y axis's label count), with each
// data set's polygon on it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;

import java.util.List;

/**
 * Dragging never rotates this web, since drag keeps Chart's false, while MPAndroidChart's
 * RadarChart rotates by touch by default.
 */
public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = 0xFF7A7A7A;
    private int webColorInner = 0xFF7A7A7A;
    private int webAlpha = 150;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /** In dp. */
    public float getWebLineWidth() {
        return webLineWidth;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    /** In dp. */
    public float getWebLineWidthInner() {
        return webLineWidthInner;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public int getWebColor() {
        return webColor;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public int getWebColorInner() {
        return webColorInner;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public int getWebAlpha() {
        return webAlpha;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int count = 0;
        float lo = Float.MAX_VALUE;
        float hi = -Float.MAX_VALUE;
        for (RadarDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntries().size());
            for (RadarEntry e : set.getEntries()) {
                lo = Math.min(lo, e.getY());
                hi = Math.max(hi, e.getY());
            }
        }
        if (count == 0) {
            return;
        }
        lo = Float.isNaN(yAxis.getAxisMinimum()) ? lo : yAxis.getAxisMinimum();
        hi = Float.isNaN(yAxis.getAxisMaximum()) ? hi : yAxis.getAxisMaximum();
        if (hi <= lo) {
            hi = lo + 1f;
        }
        XAxis xAxis = getXAxis();
        boolean spokeLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        text(xAxis.getTextSize(), xAxis.getTextColor(), Paint.Align.CENTER);
        String[] labels = new String[count];
        float labelWidth = 0f;
        for (int i = 0; i < count; i++) {
            labels[i] = xAxis.getValueFormatter().getFormattedValue(i);
            labelWidth = Math.max(labelWidth, paint.measureText(labels[i]));
        }
        float lineHeight = paint.getFontSpacing();
        float radius = spokeLabels
                ? Math.min(area.width() / 2f - labelWidth, area.height() / 2f - 1.5f * lineHeight)
                : Math.min(area.width(), area.height()) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(webLineWidth));
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), paint);
        }
        int rings = Math.max(1, yAxis.getLabelCount());
        paint.setStrokeWidth(dp(webLineWidthInner));
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        for (int k = 1; k <= rings; k++) {
            canvas.drawPath(polygon(cx, cy, radius * k / rings, count, null, 0f, 0f), paint);
        }
        if (spokeLabels) {
            text(xAxis.getTextSize(), xAxis.getTextColor(), Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float r = radius + dp(4f) + Math.abs(x(0f, paint.measureText(labels[i]) / 2f, i, count))
                        + Math.abs(y(0f, lineHeight / 2f, i, count));
                canvas.drawText(labels[i], x(cx, r, i, count), y(cy, r, i, count) + lineHeight / 3f, paint);
            }
        }
        if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled()) {
            text(yAxis.getTextSize(), yAxis.getTextColor(), Paint.Align.LEFT);
            for (int k = 0; k <= rings; k++) {
                canvas.drawText(yAxis.getValueFormatter().getFormattedValue(lo + (hi - lo) * k / rings),
                        cx + dp(2f), cy - radius * k / rings, paint);
            }
        }

        for (int i = 0; i < data.getDataSets().size(); i++) {
            RadarDataSet set = data.getDataSets().get(i);
            List<RadarEntry> entries = set.getEntries();
            Path path = polygon(cx, cy, radius, count, entries, lo, hi);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            for (int j = 0; j < entries.size(); j++) {
                RadarEntry e = entries.get(j);
                float r = radius * (e.getY() - lo) / (hi - lo);
                float x = x(cx, r, j, count);
                float y = y(cy, r, j, count);
                addHit(e, i, x, y);
                if (e == highlighted && set.isDrawHighlightCircleEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(2f));
                    paint.setColor(set.getColor());
                    canvas.drawCircle(x, y, dp(6f), paint);
                }
                drawValue(canvas, set, e.getY(), x, y - dp(4f));
            }
        }
    }

    /** The ring of the given radius, or with entries the data set's polygon. */
    private Path polygon(float cx, float cy, float radius, int count, List<RadarEntry> entries, float lo, float hi) {
        Path path = new Path();
        int points = entries == null ? count : entries.size();
        for (int i = 0; i < points; i++) {
            float r = entries == null ? radius : radius * (entries.get(i).getY() - lo) / (hi - lo);
            if (i == 0) {
                path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
            } else {
                path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
        }
        path.close();
        return path;
    }

    private static float x(float cx, float r, int i, int count) {
        return cx + (float) (r * Math.cos(Math.toRadians(-90.0 + 360.0 * i / count)));
    }

    private static float y(float cy, float r, int i, int count) {
        return cy + (float) (r * Math.sin(Math.toRadians(-90.0 + 360.0 * i / count)));
    }
}
