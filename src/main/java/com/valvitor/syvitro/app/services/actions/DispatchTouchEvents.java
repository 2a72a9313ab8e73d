/*
 * Keeps a list of registered views and clears the focus of any focused one when a touch press
 * lands outside its visible on-screen rectangle. Callers forward touches through
 * dispatchTouchEvent and manage the list with the add and remove methods.
 */
package com.valvitor.syvitro.app.services.actions;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An event dispatcher for a view.
 *
 */
public class DispatchTouchEvents implements IDispatchTouchEvents {

    /**
     * Duplicates are allowed, and remove drops only the first matching entry.
     */
    List<View> viewsToClearFocusOnTouchOutside;

    public DispatchTouchEvents() {
        viewsToClearFocusOnTouchOutside = new ArrayList<>();
    }

    @Override
    public void addToClearFocusOnTouchOutside(View view) {
        viewsToClearFocusOnTouchOutside.add(view);
    }

    @Override
    public void removeAll() {
        viewsToClearFocusOnTouchOutside.clear();
    }

    @Override
    public void remove(View view) {
        viewsToClearFocusOnTouchOutside.remove(view);
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        for (View view : viewsToClearFocusOnTouchOutside) {
            cleanFocus(ev, view);
        }
    }

    private void cleanFocus(MotionEvent ev, View view) {
        // Only ACTION_DOWN is checked, so moves and releases never clear focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && view.hasFocus()) {
            Rect outRect = new Rect();
            view.getGlobalVisibleRect(outRect);

            // Example: with a rectangle of (0,100)-(200,150), a press at (50,300) falls outside
            // and clears focus, while (50,120) keeps it.
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                view.clearFocus();
            }
        }
    }

    @Override
    public void cleanFocus() {
        // Clears every registered view unconditionally, with no touch position involved.
        for (View view : viewsToClearFocusOnTouchOutside) {
            view.clearFocus();
        }
    }

}
