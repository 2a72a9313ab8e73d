// Stand-in for MPAndroidChart v2 (not on Maven Central): base of bar and line charts: axes, and drawing each entry scaled to the y maximum in its x slot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMinOffset(float offset) {
    }

    /**
     * Unlike MPAndroidChart, no axes, grid or labels are drawn and touch is not handled; each
     * value is a fraction of the left axis maximum, or else the data maximum, clamped to 1, so 30
     * against 60 fills half.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float max = Float.isNaN(axisLeft.getAxisMaxValue()) ? data.getYMax() : axisLeft.getAxisMaxValue();
        int slots = Math.max(1, data.getXVals().size());
        for (DataSet<?> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                float fraction = max > 0 ? Math.min(1f, set.getEntries().get(i).getVal() / max) : 0f;
                drawEntry(canvas, set, i, set.getEntries().get(i).getXIndex(), slots, fraction);
            }
        }
    }

    protected abstract void drawEntry(Canvas canvas, DataSet<?> set, int index, int slot, int slots, float fraction);
}
