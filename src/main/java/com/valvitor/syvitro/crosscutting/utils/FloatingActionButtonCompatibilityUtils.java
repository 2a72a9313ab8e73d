/*
 * Sets the fab colour state list as the button's background tint only on API levels above
 * KITKAT_WATCH; older versions keep their existing background.
 */
package com.valvitor.syvitro.crosscutting.utils;

import android.os.Build;
import android.support.design.widget.FloatingActionButton;

import com.valvitor.syvitro.R;

public class FloatingActionButtonCompatibilityUtils {

    public static void setTint(FloatingActionButton fab) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
            fab.setBackgroundTintList(fab.getContext().getResources().getColorStateList(R.color.fab_color_state_list));
    }
}
