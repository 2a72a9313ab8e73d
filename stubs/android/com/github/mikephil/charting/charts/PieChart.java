// Stand-in for MPAndroidChart v2 (not on Maven Central): a ring of slices in the data set colours around the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
    private String centerText = "";
    private float centerTextSize = 12f;
    private float holeRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawSliceText(boolean enabled) {
    }

    public void setHoleColorTransparent(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    /**
     * Unlike MPAndroidChart, slices are stroked arcs, so the hole always shows through, and no
     * slice text, values or legend are drawn; with holeRadius 50 the ring is half the radius wide.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        if (data != null) {
            PieDataSet set = data.getDataSets().get(0);
            float total = 0, angle = -90;
            for (Entry e : set.getEntries()) total += e.getVal();
            float ring = r * (1 - holeRadius / 100), mid = r - ring / 2;
            RectF box = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            for (int i = 0; total > 0 && i < set.getEntries().size(); i++) {
                float sweep = 360 * set.getEntries().get(i).getVal() / total;
                paint.setColor(set.getColor(i));
                canvas.drawArc(box, angle, sweep, false, paint);
                angle += sweep;
            }
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(centerTextSize * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(centerText, cx, cy + paint.getTextSize() / 3, paint);
    }
}
