/*
 * Plots how many percentages fall into each equal-width bucket from 0 to 100, as dots on a line
 * chart, with one bucket coloured to mark the viewer's own percentage. setChartInterval must run
 * first to create the buckets, because addValueEntry and setMyPercentage look buckets up by index.
 * animateXY then turns the buckets into labels, points and dot colours. resetValues empties the
 * buckets, so setChartInterval is needed again before adding values.
 */
package com.valvitor.syvitro.app.layout.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.charts.valueFormatters.IntegerFormat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DotsChart extends LineChart {


    private static final float AXIS_TEXT_SIZE = 9f;
    private static final float VALUES_TEXT_SIZE = 12f;

    /**
     * Keyed by bucket index. LinkedHashMap keeps insertion order 0, 1, 2 and so on, so the label,
     * point and colour lists built by iterating its values stay aligned.
     */
    private Map<Integer, ChartDataEntity> chartDataEntities;
    private int interval, totalRows, indexOfPercentage;
    /**
     * These are static, so all instances share them; each constructor reloads them from resources.
     */
    private static int COLOR_CHART_TEXT;
    private static int COLOR;
    private static int COLOR_ME;
    private IntegerFormat integerFormat;


    public DotsChart(Context context) {
        super(context);

        configureChart(context);
    }


    public DotsChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        configureChart(context);
    }


    public DotsChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        configureChart(context);
    }


    public void addValueEntry(List<Integer> values) {
        for (Integer value : values) {
            addEntry(value);
        }
    }

    private void addEntry(Integer value) {
        if(value != null){
            int index = getIndex(value);
            this.indexOfPercentage = index;
            ChartDataEntity chartData = chartDataEntities.get(index);
            chartData.addValue();
            chartDataEntities.put(index, chartData);
        }
    }

    /**
     * The bucket holding myPercentage gets the highlight colour. Since setChartInterval resets
     * every bucket to COLOR, calling it again removes the mark.
     */
    public void setMyPercentage(int myPercentage) {
        this.indexOfPercentage = getIndex(myPercentage);
        ChartDataEntity chartData = chartDataEntities.get(this.indexOfPercentage);
        chartData.setColor(COLOR_ME);
        chartDataEntities.put(indexOfPercentage, chartData);
    }

    public void setChartInterval(int interval) {
        // Uses integer division. Interval 20 gives 5 buckets labelled 0-20%, 20-40% and so on up
        // to 80-100%. Interval 30 gives 3 buckets, and the last is labelled 60-100% because
        // getSecondIntervalAxisName ends the final row at 100.
        this.totalRows = 100 / interval;

        this.interval = interval;

        for (int i = 0; i < totalRows; i++) {
            ChartDataEntity chartDataEntity = new ChartDataEntity(i);
            chartDataEntity.setAxisName((i * interval) + "-" + getSecondIntervalAxisName(i) + "%");
            chartDataEntity.setColor(COLOR);
            chartDataEntities.put(i, chartDataEntity);
        }
    }

    public void resetValues() {
        chartDataEntities.clear();
    }

    private String getSecondIntervalAxisName(int interval) {
        return interval + 1 == totalRows ? "100" : String.valueOf((interval + 1) * this.interval);
    }

    private int getIndex(int percentage) {
        // Maps a percentage to its bucket. With interval 20, 45 gives 2, and 100 gives 5, which
        // equals totalRows and is pulled back to 4, so 100 lands in the last bucket. With interval
        // 30, 95 gives 3 and is pulled back to 2, the 60-100% bucket.
        int index = ((percentage / this.interval) % (this.totalRows + 1));

        if (index == this.totalRows)
            index = index - 1;

        return index;
    }

    private void configureChart(Context context) {
        this.chartDataEntities = new LinkedHashMap<>();
        this.integerFormat = new IntegerFormat();
        configureResources(context);

        setDragEnabled(false);
        setScaleXEnabled(false);
        setDoubleTapToZoomEnabled(false);
        setPinchZoom(false);
        setDescription("");
        setDrawGridBackground(false);
        setMinOffset(20f);
    }

    private void configureResources(Context context) {
        COLOR_CHART_TEXT = context.getResources().getColor(R.color.adequacy_chart_text);
        COLOR = context.getResources().getColor(R.color.dots_chart);
        COLOR_ME = context.getResources().getColor(R.color.dots_chart_me);
    }

    /**
     * The legend and data are set before the axes are styled, then both axes animate over one
     * second.
     */
    public void animateXY() {
        configureLegend();

        setData();

        configureAxis();

        animateXY(1000, 1000);
    }

    private void configureLegend() {
        getLegend().setEnabled(false);
    }

    private void configureAxis() {
        YAxis leftAxis = getAxisLeft();
        YAxis rightAxis = getAxisRight();
        XAxis xAxis = getXAxis();

        rightAxis.setEnabled(false);

        leftAxis.setEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.removeAllLimitLines();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        // Skipping no labels draws every bucket's range under its dot.
        xAxis.setLabelsToSkip(0);
        xAxis.setTextSize(AXIS_TEXT_SIZE);
        xAxis.setTextColor(COLOR_CHART_TEXT);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAvoidFirstLastClipping(false);
    }


    private void setData() {
        LineData data = new LineData(getXAxisValues(), getDataSet());

        data.setValueTextSize(VALUES_TEXT_SIZE);
        data.setValueTextColor(COLOR_CHART_TEXT);
        data.setHighlightEnabled(false);
        data.setValueFormatter(integerFormat);
        setData(data);
    }


    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();

        for(ChartDataEntity chartData : chartDataEntities.values()){
            xAxis.add(chartData.getAxisName());
        }

        return xAxis;
    }

    private ArrayList<LineDataSet> getDataSet() {
        // Must run before the loop, because integerFormat needs the largest bucket count before it
        // derives each plotted value with getValueDesviation.
        setMaxValue();
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();

        for(ChartDataEntity chartData : chartDataEntities.values()){
            float value = this.integerFormat.getValueDesviation(chartData.getValue());
            // The x index is the bucket index, which matches the position of its label in
            // getXAxisValues.
            BarEntry e = new BarEntry(value, chartData.getIndex());
            values.add(e);
        }

        LineDataSet set1 = new LineDataSet(values, "");
        set1.setLineWidth(1);
        set1.setCircleSize(7f);
        set1.setColor(COLOR);
        // One circle colour per bucket, in the same order as the entries, so the highlighted
        // bucket's dot stands out.
        set1.setCircleColors(getColors());
        set1.setDrawValues(true);
        dataSets.add(set1);

        return dataSets;
    }

    private void setMaxValue() {
        int maxValue = 0;
        for(ChartDataEntity chartData : chartDataEntities.values()){
            maxValue = Math.max(maxValue, chartData.getValue());
        }

        this.integerFormat.setMaxValue(maxValue);
    }

    private ArrayList<Integer> getColors() {
        ArrayList<Integer> listColors = new ArrayList<>();
        for(ChartDataEntity chartData : chartDataEntities.values()){
            listColors.add(chartData.getColor());
        }
        return listColors;
    }

}
