// Stand-in for MPAndroidChart's RadarEntry (com.github.mikephil.charting, not served here): one value
// of a radar chart; its spoke is its index in the data set.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }
}
