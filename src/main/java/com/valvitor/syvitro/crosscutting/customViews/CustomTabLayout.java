/*
 * A TabLayout subclass with no behaviour of its own; its three constructors pass straight through,
 * so it can be built in code or inflated from XML with or without a style attribute.
 */
package com.valvitor.syvitro.crosscutting.customViews;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/** The company screen's tab bar. */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
