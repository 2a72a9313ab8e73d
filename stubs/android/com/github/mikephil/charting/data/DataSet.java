// Stand-in for MPAndroidChart v2 (not on Maven Central): a list of entries with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    private final List<E> entries;
    private List<Integer> colors = Collections.singletonList(Color.GRAY);

    /**
     * The label is dropped here, unlike MPAndroidChart, which keeps it for the legend.
     */
    public DataSet(List<E> entries, String label) {
        this.entries = entries;
    }

    public List<E> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        colors = Collections.singletonList(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean draw) {
    }
}
