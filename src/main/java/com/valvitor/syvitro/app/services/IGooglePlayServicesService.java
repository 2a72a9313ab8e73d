/*
 * Contract for binding an activity and then checking Google Play services availability.
 */
package com.valvitor.syvitro.app.services;

import android.app.Activity;

public interface IGooglePlayServicesService {
    void setActivity(Activity activity);

    boolean checkPlayServices();
}
