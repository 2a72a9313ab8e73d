/*
 * Builds and caches banner ad views from maps of ad unit ID to size key. These maps come from this
 * object's own fields or from the "ads_positions" JSON stored in settings. save() stores this
 * object as that JSON, unless listAd has a key the stored text lacks; then it rebuilds the list
 * ads at once. reload() and reloadAdDetail() fill the companion maps, which all instances share.
 * Most failures are caught and ignored, so a bad entry or bad JSON leaves ads missing rather than
 * crashing.
 */
package com.valvitor.syvitro.data.entities.response

import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.holders.home.AdListenerController
import com.valvitor.syvitro.app.utils.AdSizeMap
import com.valvitor.syvitro.data.entities.AdViewLoadController
import com.valvitor.syvitro.domain.ads.AdRequestBuilding

class AdsResponse {

    companion object {

        /**
         * ADs on list
         */
        var ads: MutableMap<String, AdViewLoadController> = LinkedHashMap()
        /**
         * ADs on detail
         */
        var detail_ads: MutableMap<String, AdViewLoadController> = LinkedHashMap()
        /**
         * Additional ADs on detail
         */
        var other_detail_ads: MutableMap<String, AdViewLoadController> = LinkedHashMap()

        /**
         * Only this many list ads, taken in key order, start loading when built. With 2 and keys
         * "a", "b" and "c", only "a" and "b" load.
         */
        var TOTAL_OF_ITEMS_TO_FAST_LOAD = 2
        var actual = 0
        var detailServerAdInfo: MutableMap<String, Int>? = null
    }

    /**
     * Maps ad unit ID to a key of AdSizeMap. Gson writes and reads this field through
     * "ads_positions".
     */
    var listAd: Map<String, Int>? = null
    var detailAd: Map<String, Int>? = null

    /**
     * If reading or parsing throws, the exception is dropped and ads keeps its previous content.
     */
    fun reload() {
        try {
            buildListAds(getAdList())
        } catch (ignored: Exception) {
        }

    }

    fun reloadAdDetail(){
        try {
            // While real-time detail ads are active, the detail maps are not built here.
            if(!App.settingsService.isRealTimeAdsSystemActiveOnDetail) {
                buildDetailAds(getAdsDetail())
            }
        } catch (ignored: Exception) {
        }
    }

    fun save() {
        try {
            // Emptying both detail maps lets the next reloadAdDetail refill them, since
            // buildDetailAds fills only empty maps.
            detail_ads = LinkedHashMap()
            other_detail_ads = LinkedHashMap()

            //If there is a new key, rebuild the list ads instead of storing
            val adsSavedInfo = App.settingsService.getStoredParamString("ads_positions")

            if (!adsSavedInfo.isNullOrEmpty()) {
                if (listAd != null) {

                    for (it in listAd!!.entries) {
                       // contains is a substring test on the raw JSON text. The first missing key
                       // rebuilds list ads and returns early, so the stored JSON keeps the old
                       // positions.
                       if(!adsSavedInfo.contains(it.key)){
                           buildListAds(listAd!!)
                           return
                       }
                    }
                }
            }

            // Only the instance fields listAd and detailAd are written; the companion maps are not
            // part of the instance.
            val jsonObject = Gson().toJson(this)

            App.settingsService.storeParam("ads_positions", jsonObject)

        } catch (e: Exception) {
            Log.e("AdsResponse", e.toString())
        }

    }

    private fun buildDetailAds(listAd: Map<String, Int>?) {
        // Both maps get their own controllers for the same keys. Filling only empty maps avoids
        // creating a second set of views on repeated calls.
        if (detail_ads.isEmpty()) {
            reFillAds(listAd, detail_ads)
        }
        if(other_detail_ads.isEmpty()){
            reFillAds(listAd, other_detail_ads)
        }
    }

    /**
     * Every entry starts loading at once. An entry that throws is skipped, and the rest are still
     * added.
     */
    private fun reFillAds(listAd: Map<String, Int>?, detail_ad: MutableMap<String, AdViewLoadController>) {
        if (listAd != null) {
            for (it in listAd.entries) {
                try {
                    val adViewLoadController = createAdViewLoadController(it)

                    //Start loading Ad
                    adViewLoadController.adView?.loadAd(AdRequestBuilding.request)

                    detail_ad[it.key] = adViewLoadController
                } catch (ignored: Exception) {
                }

            }
        }
    }

    private fun buildListAds(listAd: Map<String, Int>?) {
        // A new map replaces the old one, so holders of the old map keep its controllers.
        ads = LinkedHashMap()

        var totalOfItemsToLoad = TOTAL_OF_ITEMS_TO_FAST_LOAD

        if (listAd != null) {

            // Key order decides which ads are fast-loaded and the LinkedHashMap iteration order.
            listAd.entries.sortedBy { it.key }.forEach {

                try {

                    val adViewLoadController = createAdViewLoadController(it)

                    if (totalOfItemsToLoad > 0){
                        totalOfItemsToLoad--
                        //Start loading Ad
                        adViewLoadController.adView?.loadAd(AdRequestBuilding.request)
                    }

                    ads[it.key] = adViewLoadController

                } catch (ignored: Exception) {
                }
            }
        }
    }

    private fun getAdList(): Map<String, Int>? {
        // Storage is read only when the in-memory map is null or empty, and the result is cached
        // in listAd. Parse errors reach the caller's catch.
        if (listAd == null || listAd!!.isEmpty()) {
            val jsonObject = App.settingsService.getStoredParamString("ads_positions")

            if (jsonObject.isNullOrEmpty()) {
                return null
            }

            val objectAds = Gson().fromJson(jsonObject, AdsResponse::class.java)
            listAd = objectAds.listAd?.toMutableMap()
        }

        return listAd
    }

    private fun getAdsDetail(): Map<String, Int>? {
        if (detailAd == null || detailAd!!.isEmpty()) {
            val jsonObject = App.settingsService.getStoredParamString("ads_positions")

            if (jsonObject.isNullOrEmpty()) {
                return null
            }

            try {
                val objectAds = Gson().fromJson(jsonObject, AdsResponse::class.java)
                detailAd = objectAds.detailAd?.toMutableMap()
                // detailServerAdInfo gets its own copy, separate from detailAd.
                detailServerAdInfo = objectAds.detailAd?.toMutableMap()
            } catch (ex: Exception) {
                // On a parse failure both maps become empty, so the next call reads storage again.
                detailAd = mutableMapOf()
                detailServerAdInfo = mutableMapOf()
            }

        }

        return detailAd
    }

    private fun createAdViewLoadController(it: Map.Entry<String, Int>): AdViewLoadController {

        val adUnitId = it.key
        val adId = it.value

        val adViewLoadController: AdViewLoadController

        adViewLoadController = AdViewLoadController()

        // The map value picks the size; an unknown value yields null.
        adViewLoadController.adView?.adSize = AdSizeMap.map[adId]
        adViewLoadController.adView?.adUnitId = adUnitId

        val controller = object : AdListenerController.IAdDisplayController {
            // state ends at 1 whichever callback runs.
            override fun showAd() {
                adViewLoadController.adView?.visibility = View.VISIBLE
                adViewLoadController.state = 1
            }

            override fun hideAd() {
               adViewLoadController.adView?.visibility = View.GONE
               adViewLoadController.state = 1
            }

        }

        adViewLoadController.adListener = AdListenerController(controller)

        return adViewLoadController
    }

}
