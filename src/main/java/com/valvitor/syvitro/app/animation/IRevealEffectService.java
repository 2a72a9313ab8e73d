/*
 * Shows, hides or swaps views with an effect centered on the position of a touch event.
 */
package com.valvitor.syvitro.app.animation;

import android.view.MotionEvent;
import android.view.View;

public interface IRevealEffectService {
    void show(final View revealView, final MotionEvent event);
    void hide(final View revealView, final MotionEvent event);
    void hideAndShow(final View hideView, final View showView, final MotionEvent event);
}
