/*
 * Reads the SDK level from Build.VERSION.SDK_INT and compares it with the Jelly Bean and Lollipop
 * codes.
 */
package com.valvitor.syvitro.app.services;

import android.os.Build;

public class SdkService implements ISdkService {

    @Override
    public boolean isLowerJellyBean() {
        // Strictly lower, so Jelly Bean itself gives false.
        return getSdk() < Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public boolean isBiggerOrEqualThanLollipop() {
        return getSdk() >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public int getSdk() {
        return Build.VERSION.SDK_INT;
    }
}
