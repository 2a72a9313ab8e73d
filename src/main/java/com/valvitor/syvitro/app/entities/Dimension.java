/*
 * A mutable pair of width and height with a static factory and setters that work through the
 * IDimension interface.
 */
package com.valvitor.syvitro.app.entities;

/** Width and height of an image in pixels. */
public class Dimension implements IDimension {
    private int width;
    private int height;

    public static Dimension newInstanceWidthAndHeight(int width, int height) {
        Dimension dimension = new Dimension();
        dimension.width = width;
        dimension.height = height;
        return dimension;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean isBiggerThan(Dimension other) {
        // True when either side is larger, so two images can each be bigger than the other:
        // 800x600 against 640x800 gives true both ways. A null argument throws
        // NullPointerException.
        return width > other.width || height > other.height;
    }
}
