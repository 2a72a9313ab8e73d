// Stand-in for MPAndroidChart v2 (not on Maven Central): a y axis; its maximum, when set, scales the bars.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private float axisMaxValue = Float.NaN;

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setAxisMinValue(float min) {
    }

    public void setStartAtZero(boolean startAtZero) {
    }

    public void setDrawAxisLine(boolean draw) {
    }
}
