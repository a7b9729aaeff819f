// Stand-in for MPAndroidChart's IndexAxisValueFormatter (com.github.mikephil.charting, not served
// here): labels the whole x positions 0, 1, 2… with the given strings, and nothing in between.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] labels;

    public IndexAxisValueFormatter(String[] labels) {
        this.labels = labels;
    }

    public IndexAxisValueFormatter(Collection<String> labels) {
        this(labels.toArray(new String[0]));
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        boolean whole = Math.abs(value - index) < 0.01f;
        return whole && index >= 0 && index < labels.length && labels[index] != null ? labels[index] : "";
    }
}
