// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting, not served here): one slice per
// entry, clockwise from the top, its label on it, optionally with a hole in the middle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Dragging never turns this pie, since drag keeps Chart's false, while MPAndroidChart's PieChart
 * rotates by touch by default.
 */
public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry e : entries) {
            total += e.getY();
        }
        float radius = Math.min(area.width(), area.height()) / 2f;
        if (total <= 0f || radius <= 0f) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        for (int j = 0; j < entries.size(); j++) {
            PieEntry e = entries.get(j);
            float sweep = e.getY() / total * 360f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(j));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (Math.cos(middle) * radius * 0.7);
            float y = cy + (float) (Math.sin(middle) * radius * 0.7);
            if (e.getLabel() != null) {
                text(13f, Color.WHITE, Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), x, y, paint);
            }
            drawValue(canvas, set, e.getY(), x, y + dp(set.getValueTextSize() + 2f));
            angle += sweep;
        }
        // Only the opaque hole is drawn; MPAndroidChart also draws a translucent circle just
        // outside the hole by default.
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius / 2f, paint);
        }
    }

    /** One legend entry per slice. */
    @Override
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        PieDataSet set = data.getDataSet();
        for (int j = 0; j < set.getEntries().size(); j++) {
            colors.add(set.getColor(j));
            labels.add(set.getEntries().get(j).getLabel());
        }
    }
}
