/*
 * Describes where a launch came from: a referrer URI, a notification type and campaign fields.
 */
package com.valvitor.syvitro.kotlin.services.launchOrigins

import android.net.Uri

class LaunchOriginMetadata(
        var referrer: Uri?,
        var notificationTypeId: Int?) {

    var source: String? = null
    var medium: String? = null
    var campaign: String? = null

    constructor() : this(null, null)
    constructor(referrer: Uri?) : this(referrer, null)
    constructor(notificationTypeId: Int?) : this(null, notificationTypeId)

    /**
     * With a referrer, source, medium and campaign come from its utm_source, utm_medium and
     * utm_campaign query parameters; without one they stay null.
     */
    init {
        if (referrer != null) {
            val uri = referrer!!

            source = uri.getQueryParameter("utm_source")
            medium = uri.getQueryParameter("utm_medium")
            campaign = uri.getQueryParameter("utm_campaign")
        }
    }

    /**
     * Replaces any source read from the referrer with the number as text.
     */
    fun setSource(intSource: Int) {
        source = intSource.toString()
    }
}
