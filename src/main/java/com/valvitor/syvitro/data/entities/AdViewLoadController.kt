/*
 * Creates a native express ad view on construction and registers an AdListenerController that
 * calls back into showAd or hideAd to toggle the view's visibility.
 */
package com.valvitor.syvitro.data.entities

import android.view.View
import com.google.android.gms.ads.NativeExpressAdView
import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.holders.home.AdListenerController

class AdViewLoadController : AdListenerController.IAdDisplayController {
    /**
     * Starts at 0, and showAd and hideAd both set it to 1.
     */
    var state: Int = 0
    var adListener: AdListenerController? = null
    var adView: NativeExpressAdView? = NativeExpressAdView(App.context)

    init {
        adView?.adListener = AdListenerController(this)
    }

    override fun showAd() {
        state = 1
        adView?.visibility = View.VISIBLE
    }

    override fun hideAd() {
        state = 1
        adView?.visibility = View.GONE
    }
}
