// Stand-in for MPAndroidChart v2 (not on Maven Central): settings shared by axes and legend (kept only as far as drawing uses them).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
