/*
 * Draws a bar histogram of percentages grouped into equal-width ranges, with the bar holding the
 * viewer's own percentage coloured apart from the rest. Callers are expected to go in this order:
 * setChartInterval creates one empty bucket per range, addValueEntry counts values into those
 * buckets, setPercentageColorResolver then setMyPercentage recolour the viewer's bucket, and
 * animateXY builds the legend, bar data and axes from the buckets before animating. Buckets live
 * in one LinkedHashMap keyed by range index. Its insertion order drives the x labels, bar entries
 * and bar colours alike, so the three lists line up by position.
 */
package com.valvitor.syvitro.app.layout.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.charts.valueFormatters.IntegerFormat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdequacyChart extends BarChart {

    /**
     * Static, so every instance shares these colours and the legend label; the last chart
     * configured wins. COLOR_CHART_ME belongs to each chart and follows its own percentage.
     */
    private int COLOR_CHART_ME;
    private static int COLOR_CHART_OTHERS;
    private static int COLOR_CHART_TEXT;
    private static String LEGEND_ME;
    private static float AXIS_TEXT_SIZE = 9;
    private static float VALUES_TEXT_SIZE = 10;

    /**
     * Bucket per range index, filled only by setChartInterval; addEntry and setMyPercentage look
     * buckets up here, so they need setChartInterval to have run since construction or the last
     * resetValues.
     */
    private Map<Integer, ChartDataEntity> chartDataEntities;
    private IPercentageColorResolver percentageColorResolver;

    private int indexOfPercentage;
    /**
     * Width of each range in percentage points and the number of ranges, both set by
     * setChartInterval; getIndex divides by interval, so it must be non-zero.
     */
    private int interval;
    private int totalRows;

    public AdequacyChart(Context context) {
        super(context);
        // All three constructors run the same setup, which disables dragging, zooming and pinch so
        // the bars stay at a fixed scale.
        configureChart(context);
    }

    public AdequacyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureChart(context);
    }

    public AdequacyChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureChart(context);
    }

    private void configureChart(Context context) {
        chartDataEntities = new LinkedHashMap<>();

        configureResources(context);

        this.setDragEnabled(false);
        this.setScaleXEnabled(false);
        this.setDoubleTapToZoomEnabled(false);
        this.setPinchZoom(false);
        this.setDrawHighlightArrow(false);
        this.setDrawValueAboveBar(true);
        this.setDescription("");
        this.setDrawGridBackground(false);
    }

    public void resetValues() {
        // Removes the buckets themselves, not just their counts, so setChartInterval must be
        // called again before adding values.
        chartDataEntities.clear();
    }

    private void configureResources(Context context) {
        COLOR_CHART_OTHERS = context.getResources().getColor(R.color.adequacy_chart_others);
        COLOR_CHART_TEXT = context.getResources().getColor(R.color.adequacy_chart_text);
        LEGEND_ME = "ToDo";
    }

    public void animateXY(){
        // Legend, data and axes are rebuilt from the current buckets on each call, and the
        // animation then runs for 2000 ms on each axis.
        configureLegend();
        setData();
        configureAxis();

        this.animateXY(2000, 2000);
    }

    public void setPercentageColorResolver(IPercentageColorResolver percentageColorResolver) {
        this.percentageColorResolver = percentageColorResolver;
    }

    private void setData() {

        BarData data = new BarData(getXAxisValues(), getDataSet());
        data.setValueTextSize(VALUES_TEXT_SIZE);
        data.setValueTextColor(COLOR_CHART_TEXT);
        data.setHighlightEnabled(false);
        data.setValueFormatter(new IntegerFormat());

        this.setData(data);
    }

    public void addValueEntry(List<Integer> values) {
        for (Integer value : values) {
            addEntry(value);
        }
    }

    /**
     * Null values are skipped; the bucket is re-put under its existing key, which in a
     * LinkedHashMap leaves the bar order unchanged.
     */
    private void addEntry(Integer value) {
        if (value != null) {
            int index = getIndex(value);
            indexOfPercentage = index;

            ChartDataEntity chartData = chartDataEntities.get(index);
            chartData.addValue();

            chartDataEntities.put(index, chartData);
        }
    }

    private ArrayList<BarDataSet> getDataSet() {
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> valueSet = new ArrayList<>();

        for (ChartDataEntity chartData : chartDataEntities.values()) {
            // The x index is the bucket's own index, which matches its position in the label list
            // built by getXAxisValues.
            BarEntry entry = new BarEntry(chartData.getValue(), chartData.getIndex());
            valueSet.add(entry);
        }

        BarDataSet barDataSet = new BarDataSet(valueSet, "");
        barDataSet.setColors(getColors());

        dataSets.add(barDataSet);

        return dataSets;
    }

    private ArrayList<Integer> getColors() {
        ArrayList<Integer> listColors = new ArrayList<>();
        for (ChartDataEntity chartData : chartDataEntities.values()) {
            listColors.add(chartData.getColor());
        }

        return listColors;
    }

    public void setMyPercentage(int myPercentage) {
        // Needs setPercentageColorResolver to have been called first; the resolved colour also
        // becomes the legend colour in configureLegend.
        COLOR_CHART_ME = percentageColorResolver.getColor(myPercentage);

        indexOfPercentage = getIndex(myPercentage);
        ChartDataEntity chartData = chartDataEntities.get(indexOfPercentage);
        chartData.setColor(COLOR_CHART_ME);

        chartDataEntities.put(indexOfPercentage, chartData);
    }

    private int getIndex(int percentage) {

        // The modulo by totalRows + 1 and the clamp fold 100 into the last range, which is wider
        // when 100 is not a multiple of interval. With interval 30, totalRows is 3: 95 gives 3 % 4
        // = 3, clamped to 2 (the 60-100 % bar), and 45 gives 1.
        int index = percentage / interval % (totalRows + 1);
        if (index == totalRows) {
            index = index - 1;
        }

        return index;
    }

    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();

        for (ChartDataEntity chartData : chartDataEntities.values()) {
            xAxis.add(chartData.getAxisName());
        }

        return xAxis;
    }

    private void configureAxis() {

        YAxis leftAxis = this.getAxisLeft();
        YAxis rightAxis = this.getAxisRight();
        XAxis xAxis = this.getXAxis();

        rightAxis.setEnabled(false);

        leftAxis.setStartAtZero(true);
        leftAxis.setTextSize(AXIS_TEXT_SIZE);
        leftAxis.setTextColor(COLOR_CHART_TEXT);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.removeAllLimitLines();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(AXIS_TEXT_SIZE);
        xAxis.setTextColor(COLOR_CHART_TEXT);
    }

    private void configureLegend() {
        // A custom legend with one entry shows only the viewer's colour and label; the other bars
        // get no legend entry.
        List<Integer> listColors = new ArrayList<>();
        listColors.add(COLOR_CHART_ME);

        List<String> labels = new ArrayList<>();
        labels.add(LEGEND_ME);

        Legend legend = this.getLegend();
        legend.setTextColor(COLOR_CHART_TEXT);
        legend.setCustom(listColors, labels);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        legend.setEnabled(true);
    }

    public void setChartInterval(int interval) {
        // Integer division sets the bucket count: interval 30 gives 3 buckets labelled 0-30 %,
        // 30-60 % and 60-100 %.
        totalRows = 100 / interval;
        this.interval = interval;
        for (int i = 0; i < totalRows; i++){
            ChartDataEntity chartDataEntity = new ChartDataEntity(i);
            chartDataEntity.setAxisName((i * interval) + "-" + getSecondIntervalAxisName(i) + " %");
            chartDataEntity.setColor(COLOR_CHART_OTHERS);

            chartDataEntities.put(i, chartDataEntity);
        }
    }

    private String getSecondIntervalAxisName(int i) {
        // The last label always ends at 100, so any remainder of the division goes to the final
        // range.
        return (i + 1) == totalRows ? "100" : String.valueOf((i+1) * interval);
    }
}
