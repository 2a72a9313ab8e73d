package com.valvitor.syvitro.data.entities

import com.valvitor.syvitro.app.utils.AdSizeMap
import com.valvitor.syvitro.domain.ads.AdRequestBuilding

/**
 * Ads preloaded for offer lists: per list name, the ad views by ad position id. A preload offer
 * starts loading the ad that a later "new ad" offer of the same position shows.
 */
object ADMap {
    private val lists = HashMap<String, HashMap<Int, AdViewLoadController>>()

    fun getAdList(listName: String): HashMap<Int, AdViewLoadController> = lists.getOrPut(listName) { HashMap() }

    fun cleanADList(listName: String) {
        lists.remove(listName)?.values?.forEach { it.adView?.destroy() }
    }

    fun setAd(listName: String, offer: JobOffer) {
        val list = getAdList(listName)
        if (list.containsKey(offer.adListMapId)) return
        val controller = AdViewLoadController()
        controller.adView?.adSize = AdSizeMap.map[offer.adListSize]
        controller.adView?.adUnitId = offer.adListPreloader
        controller.adView?.loadAd(AdRequestBuilding.request)
        list[offer.adListMapId] = controller
    }

    fun getAd(listName: String, offer: JobOffer): AdViewLoadController? = lists[listName]?.get(offer.adListMapId)
}
