// Stand-in for MPAndroidChart v2 (not on Maven Central): a dot per entry in the circle colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only a dot per entry is drawn, with no line joining them, unlike MPAndroidChart.
     */
    @Override
    protected void drawEntry(Canvas canvas, DataSet<?> set, int index, int slot, int slots, float fraction) {
        LineDataSet line = (LineDataSet) set;
        float r = line.getCircleSize() * getResources().getDisplayMetrics().density;
        paint.setColor(line.getCircleColor(index));
        canvas.drawCircle((slot + 0.5f) * getWidth() / slots, r + (getHeight() - 2 * r) * (1 - fraction), r, paint);
    }
}
