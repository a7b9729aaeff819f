// Stand-in for MPAndroidChart's IRadarDataSet (com.github.mikephil.charting, not served here): the type
// of the data sets a RadarData takes; RadarDataSet is the one implementation.
package com.github.mikephil.charting.interfaces.datasets;

public interface IRadarDataSet {
}
