// Stand-in for MPAndroidChart v2 (not on Maven Central): the x labels and the data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class ChartData<D extends DataSet<? extends Entry>> {
    private final List<String> xVals;
    private final List<D> dataSets;

    public ChartData(List<String> xVals, List<D> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    /**
     * This starts at 0, so all-negative data give 0, where MPAndroidChart keeps the true maximum.
     */
    public float getYMax() {
        float max = 0;
        for (D set : dataSets) for (Entry e : set.getEntries()) max = Math.max(max, e.getVal());
        return max;
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setDrawValues(boolean draw) {
    }
}
