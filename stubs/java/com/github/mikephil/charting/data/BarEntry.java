// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting, not served here): a bar, plain
// or stacked (its y is then the sum of the stack's values).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {
    private final float[] yVals;

    /** The icon is accepted for the callers' sake; the stand-in draws no icons. */
    public BarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, data);
        yVals = null;
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        yVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }

    /** The stacked values, or null for a plain bar. */
    public float[] getYVals() {
        return yVals;
    }
}
