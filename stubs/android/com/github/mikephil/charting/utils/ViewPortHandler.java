// Stand-in for MPAndroidChart v2 (not on Maven Central): the drawing area (no members needed here).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
