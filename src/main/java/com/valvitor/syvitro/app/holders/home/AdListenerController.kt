package com.valvitor.syvitro.app.holders.home

import com.google.android.gms.ads.AdListener

/** Ad listener that shows the ad's place once the ad loads and hides it when loading fails. */
class AdListenerController(private val controller: IAdDisplayController) : AdListener() {

    interface IAdDisplayController {
        fun showAd()
        fun hideAd()
    }

    override fun onAdLoaded() = controller.showAd()

    override fun onAdFailedToLoad(errorCode: Int) = controller.hideAd()
}
