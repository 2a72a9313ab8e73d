/*
 * Builds a new default ad request, with no extra targeting, on every read.
 */
package com.valvitor.syvitro.domain.ads

import com.google.android.gms.ads.AdRequest

object AdRequestBuilding {

    val request: AdRequest
        get() {
            val builder = AdRequest.Builder()

            return builder.build()
        }
}
