/*
 * Draws a two-slice donut chart of a positive and a negative amount, built on MPAndroidChart's
 * PieChart. Every constructor applies fixed styling and loads the slice colours from resources.
 * Callers set both values, then call initialize to build the pie data and show the view, and call
 * render to redraw. Slice sizes set after initialize don't change until initialize runs again.
 */
package com.valvitor.syvitro.app.layout.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.valvitor.syvitro.R;

import java.util.ArrayList;
import java.util.List;

public class BooleanPieChart extends PieChart {
    /**
     * Hole radius as a percentage of the pie radius, which leaves a ring with the centre text
     * inside it.
     */
    public static final float HOLE_RADIUS_PERCENTAGE = 65f;
    public static final float CENTER_TEXT_SIZE = 14f;

    /**
     * Fallback colours, replaced by the resource colours in configureResources during
     * construction, before any data is built.
     */
    private int POSITIVE_COLOR = Color.GREEN;
    private int NEGATIVE_COLOR = Color.RED;
    private String positiveLegendLabel = "";
    private String negativeLegendLabel = "";
    private int positiveValue;
    private int negativeValue;


    public BooleanPieChart(Context context) {
        super(context);
        configureChart(context);
    }

    public BooleanPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureChart(context);
    }

    public BooleanPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureChart(context);
    }


    private void configureChart(Context context) {
        configureResources(context);

        setLogEnabled(true);
        setDescription("");
        setNoDataTextDescription("");
        setDrawSliceText(false);
        setUsePercentValues(true);
        setHoleRadius(HOLE_RADIUS_PERCENTAGE);
        setClickable(false);
        setHoleColorTransparent(true);

        customizeLegend();
    }

    private void configureResources(Context context) {
        POSITIVE_COLOR = context.getResources().getColor(R.color.boolean_chart_positive);
        NEGATIVE_COLOR = context.getResources().getColor(R.color.boolean_chart_negative);
    }

    /**
     * Only invalidates the view, so it is redrawn with whatever data is already set.
     */
    public void render(){
        super.invalidate();
    }

    private void customizeLegend() {
        getLegend().setEnabled(false);
    }

    public void initialize(){
        setData(getPieData());
        setVisibility(View.VISIBLE);
    }

    private PieData getPieData() {
        return new PieData(getLegendLabels(), getPieDataSet());
    }

    private List<String> getLegendLabels() {
        List<String> listLegendNames = new ArrayList<>();

        listLegendNames.add(positiveLegendLabel);
        listLegendNames.add(negativeLegendLabel);

        return listLegendNames;
    }

    private PieDataSet getPieDataSet() {
        PieDataSet dataSet = new PieDataSet(getEntries(), "");
        dataSet.setColors(getColours());
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * Index 0 is the positive slice and index 1 the negative, matching the order of the labels in
     * getLegendLabels and the colours in getColours. Each slice is sized by its share of the
     * total.
     */
    private List<Entry> getEntries() {
        List<Entry> listEntry = new ArrayList<>();
        listEntry.add(new Entry(positiveValue, 0));
        listEntry.add(new Entry(negativeValue, 1));

        return listEntry;
    }

    private List<Integer> getColours() {

        List<Integer> listColor = new ArrayList<>();
        listColor.add(POSITIVE_COLOR);
        listColor.add(NEGATIVE_COLOR);

        return listColor;
    }

    /**
     * Also sets the centre text to the number followed by "%", so a value of 75 shows "75%";
     * callers are expected to pass a percentage.
     */
    public void setPositiveValue(int number) {
        positiveValue = number;
        setCenterText(positiveValue+"%");
        setCenterTextSize(CENTER_TEXT_SIZE);
    }

    public void setNegativeValue(int number) {
        negativeValue = number;
    }


}
