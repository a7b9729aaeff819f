// Stand-in for MPAndroidChart's RadarData (com.github.mikephil.charting, not served here): the
// polygons of a radar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(List<IRadarDataSet> sets) {
        for (IRadarDataSet set : sets) {
            dataSets.add((RadarDataSet) set);
        }
    }
}
