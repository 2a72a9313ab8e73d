// Stand-in for MPAndroidChart v2 (not on Maven Central): horizontal bars (shadow behind when enabled) in the data set colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Unlike MPAndroidChart, bands have no spacing, no axes or values are drawn, and the shadow
     * spans the whole width.
     */
    @Override
    protected void drawEntry(Canvas canvas, DataSet<?> set, int index, int slot, int slots, float fraction) {
        float h = getHeight() / (float) slots;
        if (drawBarShadow) {
            paint.setColor(((BarDataSet) set).getBarShadowColor());
            canvas.drawRect(0, slot * h, getWidth(), (slot + 1) * h, paint);
        }
        paint.setColor(set.getColor(index));
        canvas.drawRect(0, slot * h, getWidth() * fraction, (slot + 1) * h, paint);
    }
}
