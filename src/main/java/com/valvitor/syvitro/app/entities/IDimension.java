/*
 * Contract for a mutable width-and-height pair that can compare itself against a Dimension.
 */
package com.valvitor.syvitro.app.entities;

public interface IDimension {
    int getWidth();
    int getHeight();
    void setWidth(int width);
    void setHeight(int height);
    boolean isBiggerThan(Dimension imgDimension);
}
