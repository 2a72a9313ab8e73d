/*
 * Drags a view sideways by changing its left margin, keeping the finger's offset from the margin
 * that was recorded on press; every touch event is consumed.
 */
package com.valvitor.syvitro.app.layout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class RelativeLayoutTouchListener implements View.OnTouchListener {
    private int _xDelta;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) view
                        .getLayoutParams();
                // E.g. a press at raw x 300 with margin 50 stores 250, and a move to 340 sets the
                // margin to 90. The params cast needs a LinearLayout parent.
                _xDelta = X - lParams.leftMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
                        .getLayoutParams();
                layoutParams.leftMargin = X - _xDelta;
                view.setLayoutParams(layoutParams);
                break;
        }
        return true;
    }
}
