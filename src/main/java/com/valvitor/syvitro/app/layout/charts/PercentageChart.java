/*
 * Shows a single horizontal bar for one value against a fixed scale from 0 to 100, built on
 * MPAndroidChart's HorizontalBarChart. The constructors disable interaction and enable bar
 * shadows. animateXY then hides the legend and axes, builds one bar whose colours come from the
 * IPercentageColorResolver, and animates it. The resolver must be set through
 * setPercentageColorResolver before animateXY, because getDataSet calls it directly.
 */
package com.valvitor.syvitro.app.layout.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

public class PercentageChart extends HorizontalBarChart {

    private IPercentageColorResolver percentageColorResolver;


    public PercentageChart(Context context) {
        super(context);
        configureChart();
    }

    public PercentageChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureChart();
    }

    public PercentageChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureChart();
    }

    private void configureChart() {
        setDragEnabled(false);
        setScaleXEnabled(false);
        setDoubleTapToZoomEnabled(false);
        setPinchZoom(false);
        setDrawHighlightArrow(false);
        setDrawValueAboveBar(false);
        setDrawGridBackground(true);
        // Bar shadows draw the full-length track behind the bar, and getDataSet colours that track
        // with the resolver's background colour.
        setDrawBarShadow(true);
        setDescription("");
    }

    public void setPercentageColorResolver(IPercentageColorResolver percentageColorResolver) {
        this.percentageColorResolver = percentageColorResolver;
    }

    public void animateXY(int value) {
        configureLegend();
        configureAxis();
        setData(value);
        animateXY(1000, 1000);
    }


    private void setData(int value) {
        BarData data = new BarData(getXAxisValues(), getDataSet(value));
        data.setHighlightEnabled(false);
        // Value labels are off, so only the bar's length and colour show the value.
        data.setDrawValues(false);
        setData(data);
    }

    private ArrayList<BarDataSet> getDataSet(int value) {

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> valueSet = new ArrayList<>();

        // The only entry, at x index 0, matching the single empty label from getXAxisValues.
        BarEntry v = new BarEntry(value, 0);
        valueSet.add(v);

        BarDataSet barDataSet = new BarDataSet(valueSet, "");
        barDataSet.setBarShadowColor(this.percentageColorResolver.getBackgroundColor(value));
        barDataSet.setColor(this.percentageColorResolver.getColor(value));

        dataSets.add(barDataSet);

        return dataSets;
    }


    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();

        xAxis.add("");

        return xAxis;
    }

    private void configureAxis() {
        YAxis leftAxis = getAxisLeft();
        YAxis rightAxis = getAxisRight();
        XAxis xAxis = getXAxis();

        // Fixing the axis to 0-100 makes the bar length a share of 100: a value of 40 fills two
        // fifths of the track instead of the axis scaling to fit the value.
        leftAxis.setAxisMaxValue(100f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(false);

        rightAxis.setEnabled(false);
        xAxis.setEnabled(false);
    }


    private void configureLegend() {
        getLegend().setEnabled(false);
    }
}
