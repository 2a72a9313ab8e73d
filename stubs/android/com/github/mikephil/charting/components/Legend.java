// Stand-in for MPAndroidChart v2 (not on Maven Central): the chart legend (not drawn here).
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendForm { CIRCLE }

    public enum LegendPosition { BELOW_CHART_LEFT }

    public void setCustom(List<Integer> colors, List<String> labels) {
    }

    public void setForm(LegendForm form) {
    }

    public void setPosition(LegendPosition position) {
    }
}
