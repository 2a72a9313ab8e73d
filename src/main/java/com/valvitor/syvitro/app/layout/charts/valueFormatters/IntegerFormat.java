/*
 * Formats chart values as grouped whole numbers after removing an offset of 5% of maxValue, which
 * getValueDesviation adds before plotting. Call setMaxValue first so both sides use the same
 * offset.
 */
package com.valvitor.syvitro.app.layout.charts.valueFormatters;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class IntegerFormat implements ValueFormatter {

    private int maxValue = 0;
    private static final float DESVIATION = 0.05f;
    private DecimalFormat mFormat;

    public IntegerFormat() {
        mFormat = new DecimalFormat("###,###,##0");
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // With maxValue 200 the offset is 10, so a plotted 45 prints "35" and a plotted 10 (real
        // 0) prints an empty label.
        float previousValueRealValue = value - (maxValue * DESVIATION);
        return previousValueRealValue <= 0 ? "" : mFormat.format(previousValueRealValue);
    }

    public float getValueDesviation(int realValue) {
        return realValue + (maxValue * DESVIATION);
    }

}
