/*
 * Records how the app was launched and reports launch origins as KPI actions. Each added event is
 * stored under its time in Unix seconds. The first event added also becomes the start origin and
 * is sent once. getCurrentSessionOriginEvent returns the newest stored event, or an event with the
 * default origin. An install origin is kept only when none is held in memory and none above zero
 * is stored in settings.
 */
package com.valvitor.syvitro.kotlin.services.launchOrigins

import android.support.v4.util.LongSparseArray
import com.valvitor.syvitro.App
import com.valvitor.syvitro.domain.kpi.annotations.KpiActions
import com.valvitor.syvitro.kotlin.enums.LaunchOrigin
import java.util.Date

class LaunchOriginService() {
    companion object {
        val DEFAULT_ORIGIN : Int = 1
    }

    private var appInstallOrigin : LaunchOriginEvent? = null
    private var appStartOrigin: LaunchOriginEvent? = null
    /**
     * Keys are in seconds, so two events added in the same second share a key and the later one
     * replaces the earlier.
     */
    private val sessionOrigins = LongSparseArray<LaunchOriginEvent>(10)

    private val timestamp: Long
        get() = Date().time / 1000

    fun addLaunchOriginEvent(value : LaunchOriginEvent) {
        sessionOrigins.put(timestamp, value)
        // Every event is stored, but only the first reaches setAppStartOrigin's send path.
        setAppStartOrigin(value)
    }

    fun addLaunchOriginEvent(origin : Int, metadata : LaunchOriginMetadata) =
            addLaunchOriginEvent(LaunchOriginEvent(origin, metadata))

    fun addLaunchOriginEvent(origin : Int) =
            addLaunchOriginEvent(LaunchOriginEvent(origin))

    fun getCurrentSessionOriginEvent() : LaunchOriginEvent {
        // Fallback used when no event has been added yet.
        var origin : LaunchOriginEvent = LaunchOriginEvent(DEFAULT_ORIGIN)
        val originsSize = sessionOrigins.size()

        if (originsSize > 0) {
            // LongSparseArray keeps its keys sorted ascending, so the last index holds the latest
            // timestamp.
            val timestampLatestEvent = sessionOrigins.keyAt(originsSize - 1)
            val event = sessionOrigins.get(timestampLatestEvent)

            if (event != null)
                origin = event
        }

        return origin
    }

    /**
     * Marca el origen de inicio de la aplicacion
     * y desencadena el envio como KPI
     *
     * @param originEvent evento de origen
     *
     * @return boolean 'true' indica que fue enviado el origen, 'false' indica que ya
     *                 habia sido declarado en la sesion
     */
    @Synchronized
    private fun setAppStartOrigin(originEvent : LaunchOriginEvent) : Boolean {
        val send =
                if (appStartOrigin === null) {
                    appStartOrigin = originEvent
                    sendAppStartOrigin(originEvent)
                    true
                } else false

        return send
    }

    /**
     * Guarda este evento como origen de instalacion
     * si aun no hay uno almacenado
     *
     * @param originEvent evento de origen
     */
    @Synchronized
    fun setAppInstallOrigin(originEvent : LaunchOriginEvent) {
        if (appInstallOrigin !== null)
            return

        val currentInstallOriginValue : Int = App.settingsService.getStoredParamInt("app_installation_origin")

        // A stored value of 0 or less counts as none recorded. A stored 2 leaves appInstallOrigin
        // null, so every later call reads settings again.
        if (currentInstallOriginValue < 1) {
            appInstallOrigin = originEvent
            App.settingsService.storeParam("app_installation_origin", originEvent.origin)
            sendAppInstallOrigin()
        }
    }

    private fun sendAppStartOrigin(originEvent : LaunchOriginEvent) {
        sendAppStartOriginKpi(originEvent)
    }

    private fun sendAppStartOriginKpi(originEvent : LaunchOriginEvent) {
        // Origins other than these four send nothing.
        when (originEvent.origin) {
            LaunchOrigin.ORGANIC -> App.kpiService.sendAction(KpiActions.OPEN_ORGANIC)
            LaunchOrigin.NOTIFICATION -> {
                // A notification open is reported only when the metadata carries a notification
                // type id.
                if (originEvent.metadata?.notificationTypeId != null)
                    App.kpiService.sendAppOpenedFromNotification(originEvent.metadata !!.notificationTypeId !!)
            }
            LaunchOrigin.MAIL -> App.kpiService.sendAction(KpiActions.OPEN_MAIL)
            LaunchOrigin.WEB -> App.kpiService.sendAction(KpiActions.OPEN_WEB)
        }
    }

    private fun sendAppInstallOrigin() {
    }
}
