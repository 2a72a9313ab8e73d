/*
 * Reloads the portal configuration every time the observed lifecycle reaches ON_START. It uses the
 * service instance obtained from the application context, and has an effect only once registered
 * with a lifecycle.
 */
package com.valvitor.syvitro.crosscutting.utils

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.services.portalConfiguration.PortalConfigurationService

class AppLifecycleObserver: LifecycleObserver {

    val TAG = AppLifecycleObserver::class.java.name

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        PortalConfigurationService.getInstance(App.context).reloadPortalConfiguration()
    }

}
