/*
 * Contract for registering views whose focus is cleared by outside touches or on demand.
 */
package com.valvitor.syvitro.app.services.actions;

import android.view.MotionEvent;
import android.view.View;

public interface IDispatchTouchEvents {

    void addToClearFocusOnTouchOutside(View view);

    void dispatchTouchEvent(MotionEvent ev);

    void cleanFocus();

    void removeAll();

    void remove(View view);
}
