/*
 * Holds integer slot numbers for ads on the offer detail screen, from top to bottom.
 */
package com.valvitor.syvitro.domain.ads

object AdsPosition {
    object OfferDetail {
        val TOP: Int = 1
        val MID: Int = 2
        val BOT: Int = 3
    }
}
