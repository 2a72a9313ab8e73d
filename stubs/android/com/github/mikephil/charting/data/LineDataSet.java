// Stand-in for MPAndroidChart v2 (not on Maven Central): dots (circles) with their own colours and size.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private List<Integer> circleColors;
    private float circleSize = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = new ArrayList<>(colors);
    }

    public int getCircleColor(int index) {
        return circleColors == null || circleColors.isEmpty() ? getColor(index) : circleColors.get(index % circleColors.size());
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    /**
     * Ignores the width; MPAndroidChart stores it for drawing the line.
     */
    public void setLineWidth(float width) {
    }
}
