/*
 * Resolves the device country from the mobile network's ISO country code via TelephonyManager.
 */
package com.valvitor.syvitro.app.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class LocationService {

    public static String TAG = LocationService.class.getSimpleName();
    public static final int MAX_RESULTS = 1;

    public static String getCountryCode(Context context) {
        return getCountryByNetwork(context);
    }

    private static String getCountryByNetwork(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when no telephony service is available.
        return (tm != null) ? tm.getNetworkCountryIso() : "";
    }

}
