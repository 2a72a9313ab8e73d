/*
 * Reads the install referrer once, when the object is built, and keeps it in referrerDetails. The
 * constructor opens the connection. The setup callback stores the details or a status and then
 * closes the connection. If the service disconnects before an outcome is recorded, it connects
 * again.
 */
package com.valvitor.syvitro.kotlin.services.installReferrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.crashlytics.android.Crashlytics
import com.valvitor.syvitro.kotlin.enums.InstallReferrerStatus

class InstallReferrerService (ctx: Context) : InstallReferrerStateListener {
    private val referrerClient: InstallReferrerClient
    private var status: InstallReferrerStatus
    /**
     * Null until setup succeeds, and stays null if reading the referrer throws.
     */
    var referrerDetails: ReferrerDetails? = null


    init {
        referrerClient = InstallReferrerClient.newBuilder(ctx).build()
        status = InstallReferrerStatus.Uninitialized
        status = InstallReferrerStatus.Retrieving
        referrerClient.startConnection(this)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    referrerDetails = referrerClient.installReferrer
                } catch (e: Exception) {
                    Crashlytics.getInstance().core.logException(e)
                }

                // Set to Retrieved even when reading failed, so a later disconnect does not
                // reconnect.
                status = InstallReferrerStatus.Retrieved
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                status = InstallReferrerStatus.Unsupported
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                status = InstallReferrerStatus.Unavailable
            }
        }

        // Closed for every response code, including unmatched ones, which leave the status at
        // Retrieving.
        referrerClient.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Reconnects only while no outcome has been recorded.
        if (status == InstallReferrerStatus.Uninitialized
                || status == InstallReferrerStatus.Retrieving) {

            referrerClient.startConnection(this)
        }
    }
}
