// Stand-in for MPAndroidChart v2 (not on Maven Central): one bar value at an x index.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
