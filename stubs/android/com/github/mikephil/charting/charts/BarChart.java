// Stand-in for MPAndroidChart v2 (not on Maven Central): vertical bars in the data set colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;

public class BarChart extends BarLineChartBase<BarData> {
    protected boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawHighlightArrow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    /**
     * Unlike MPAndroidChart, the shadow setting is ignored here and no axes or values are drawn;
     * each bar is inset 15% of its slot width on each side.
     */
    @Override
    protected void drawEntry(Canvas canvas, DataSet<?> set, int index, int slot, int slots, float fraction) {
        float w = getWidth() / (float) slots;
        paint.setColor(set.getColor(index));
        canvas.drawRect(slot * w + w * 0.15f, getHeight() * (1 - fraction), (slot + 1) * w - w * 0.15f, getHeight(), paint);
    }
}
