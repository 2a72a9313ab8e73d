// Stand-in for MPAndroidChart v2 (not on Maven Central): the x axis (not drawn here).
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void removeAllLimitLines() {
    }

    public void setDrawAxisLine(boolean draw) {
    }

    public void setDrawGridLines(boolean draw) {
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
    }

    public void setLabelsToSkip(int count) {
    }

    public void setSpaceBetweenLabels(int characters) {
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
    }
}
