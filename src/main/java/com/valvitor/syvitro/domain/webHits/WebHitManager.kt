/*
 * Sends a fire-and-forget GET request to a stored host plus a per-screen path, but only when
 * stored settings turn the feature on. hit reads the settings service from App and checks the
 * web_hit_enabled flag. It then asks getRequest for a request built from that same service, so
 * getRequest depends on hit having set the field first. The call runs on a new thread, its
 * response is closed without being read, and any exception is only logged.
 */
package com.valvitor.syvitro.domain.webHits

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import okhttp3.Request

object WebHitManager {

    private var settingsService: SettingsService? = null

    /**
     * A null service or a missing or false flag skips the hit with no log and no error.
     */
    fun hit(type: TYPE) {
        settingsService = App.settingsService as SettingsService?

        if (settingsService?.getStoredParamBoolean("web_hit_enabled") == true) {

            val webClient = App.restClient.webHitApiClient     //Client para el web hit

            val request = getRequest(type)

            CLog.print("WEB HIT URL -> ", request.url().toString())

            // Each hit gets its own thread, which keeps network I/O off the caller's thread;
            // nothing joins that thread or reports the result back.
            val networkThread = Thread(Runnable {
                try {
                    webClient?.newCall(request)?.execute()?.close()
                } catch (e: Exception) {
                    CLog.print(e.toString())
                }
            })

            networkThread.start()

        }
    }

    private fun getUSerAgent(): String? {
            return settingsService?.getStoredParamString("new_user_agent")
    }

    //Segun el tipo de webhit se retorna la request
    private fun getRequest(type: TYPE): Request {
        val requestBuilder: Request.Builder = Request.Builder().header("User-Agent", getUSerAgent())

        when (type) {
            WebHitManager.TYPE.HOME -> requestBuilder.url(settingsService?.getStoredParamString("new_com.readarbor.syvitro.SETTING_HTTPHOST")+settingsService?.getStoredParamString("new_wbe_hit_home"))

            WebHitManager.TYPE.JOBS -> requestBuilder.url(settingsService?.getStoredParamString("new_com.readarbor.syvitro.SETTING_HTTPHOST")+settingsService?.getStoredParamString("new_wbe_hit_job_list"))


            WebHitManager.TYPE.JOB -> requestBuilder.url(settingsService?.getStoredParamString("new_com.readarbor.syvitro.SETTING_HTTPHOST")+settingsService?.getStoredParamString("new_wbe_hit_detail"))
        }

        return requestBuilder.build()
    }



    public enum class TYPE {
        HOME,
        JOBS,
        JOB
    }
}
