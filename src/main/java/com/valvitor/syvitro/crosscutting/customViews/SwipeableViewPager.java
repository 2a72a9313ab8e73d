/*
 * Gates both touch paths on one flag: with swiping off, the pager neither intercepts touches from
 * its pages nor handles its own, so drags reach the page content, while setCurrentItem still
 * changes pages from code.
 */
package com.valvitor.syvitro.crosscutting.customViews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping between pages can be turned off. */
public class SwipeableViewPager extends ViewPager {
    private boolean swipeAllowed = true;

    public SwipeableViewPager(Context context) {
        super(context);
    }

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void allowSwipe(boolean allow) {
        swipeAllowed = allow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeAllowed && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeAllowed && super.onTouchEvent(event);
    }
}
