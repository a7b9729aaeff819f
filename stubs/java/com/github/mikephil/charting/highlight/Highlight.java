// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting, not served here): the value a
// tap selected, handed to the marker.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
