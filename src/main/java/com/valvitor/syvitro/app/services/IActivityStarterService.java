/*
 * Contract for launching an activity from a Context, either by its class or from a prepared
 * Intent.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;
import android.content.Intent;

public interface IActivityStarterService {
    void start(Context context, Class<?> activity);
    void start(Context context, Intent intent);
}
