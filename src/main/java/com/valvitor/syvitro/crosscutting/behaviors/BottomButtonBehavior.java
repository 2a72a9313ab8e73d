/*
 * CoordinatorLayout behavior that moves a view against an AppBarLayout's vertical movement. Each
 * time the app bar moves, the child shifts by the opposite of the bar's change in Y, amplified by
 * 1.7, so scrolling the bar up pushes the child down faster. The app bar's last seen Y is kept
 * between callbacks to compute that change.
 */
package com.valvitor.syvitro.crosscutting.behaviors;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class BottomButtonBehavior extends CoordinatorLayout.Behavior<View> {

    private float initialY;
    private float lastPosition;

    public BottomButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomButtonBehavior(Context context) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if(initialY == 0){
            initialY = child.getY();
        }
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        float elasticResistance = 1.7f;
        // Change against the previous app bar Y: a bar moving from 0 to -10 gives (0 - (-10)) *
        // 1.7 = 17, so the child moves 17 px down. lastPosition starts at 0, so the first call
        // measures from Y = 0.
        float elasticY = (lastPosition - dependency.getY()) * elasticResistance;
        float newPosition = child.getY() + elasticY;
        child.setY(newPosition);
        // Saved after moving the child so the next callback applies only the new change, not the
        // cumulative one.
        lastPosition = dependency.getY();

        return super.onDependentViewChanged(parent, child, dependency);
    }

}
