/*
 * Extends CollapsingToolbarLayout with constructors that only delegate to the parent, plus a
 * collapsing toggle.
 */
package com.valvitor.syvitro.crosscutting.customViews;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

public class DisableableCollapsingToolBarLayout extends CollapsingToolbarLayout {

    /**
     * Starts at 1. It is read only inside setCollapsingEnabled.
     */
    private int collapseMode = 1;

    public DisableableCollapsingToolBarLayout(Context context) {
        super(context);
    }

    public DisableableCollapsingToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableableCollapsingToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Currently has no effect on the layout
    public void setCollapsingEnabled(boolean enable) {

        if(enable) {
            int collapseMode = this.collapseMode;
        }

    }
}
