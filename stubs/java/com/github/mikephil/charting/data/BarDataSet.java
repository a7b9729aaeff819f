// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting, not served here): bars, each
// plain entry colored by its index, each stack slot by its slot.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private String[] stackLabels;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** The legend's labels for the stack slots. */
    public String[] getStackLabels() {
        return stackLabels;
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }
}
