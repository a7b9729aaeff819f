// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting, not served here): the entries,
// label, colors and value-text settings that all the charts' data sets share.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one set's entries, label, colors and value-text settings; colors are read by index modulo
 * their count, and values are formatted by the set's formatter or a shared default.
 */
public abstract class DataSet<T extends Entry> {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter();
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));
    private boolean drawValues = true;
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private ValueFormatter valueFormatter;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** Entry (or stack slot) i takes colors[i % size]. */
    public void setColors(List<Integer> colors) {
        this.colors = colors == null || colors.isEmpty() ? getColors() : new ArrayList<>(colors);
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setColor(int color) {
        colors = Collections.singletonList(color);
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /** Keeps nothing: the stand-in draws no icons. */
    public void setDrawIcons(boolean enabled) {
    }

    /** In dp; 0 hides the values. */
    public float getValueTextSize() {
        return valueTextSize;
    }

    /**
     * Kept in dp as given, whereas MPAndroidChart converts the size to pixels when it is set.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedValue(float value) {
        return (valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER).getFormattedValue(value);
    }
}
