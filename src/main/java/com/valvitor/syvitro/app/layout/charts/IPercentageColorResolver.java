/*
 * Gives PercentageChart its bar colour and background colour for a value.
 */
package com.valvitor.syvitro.app.layout.charts;

public interface IPercentageColorResolver {
    int getColor(int value);
    int getBackgroundColor(int value);
}
