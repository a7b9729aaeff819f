// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting, not served here): turns a
// value or axis position into its label; the app overrides getFormattedValue.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#.#");

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
