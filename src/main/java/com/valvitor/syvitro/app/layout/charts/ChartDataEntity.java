/*
 * One bucket of DotsChart: its position, axis label and dot colour, plus a count of the values
 * that fell into it, starting at zero.
 */
package com.valvitor.syvitro.app.layout.charts;

public class ChartDataEntity {
    private int index;
    private String axisName;
    /**
     * Boxed, so it stays null until a colour is set.
     */
    private Integer color;
    private int value;

    public ChartDataEntity(int index) {
        this.index = index;
        this.value = 0;
    }

    public int getIndex() {
        return index;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    public void addValue() {
        this.value++;
    }

    public String getAxisName() {
        return this.axisName;
    }

    public void setAxisName(String axisName) {
        this.axisName = axisName;
    }
}
