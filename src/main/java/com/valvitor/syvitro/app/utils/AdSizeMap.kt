/*
 * Builds a lookup from integer codes 1 to 8 to Google Mobile Ads banner sizes when the object is
 * first used; any other code looks up null.
 */
package com.valvitor.syvitro.app.utils

import com.google.android.gms.ads.AdSize

object AdSizeMap {

    val map: HashMap<Int, AdSize> = HashMap<Int, AdSize>()

    init{
        map.put(1, AdSize.BANNER)
        map.put(2, AdSize.FULL_BANNER)
        map.put(3, AdSize.LARGE_BANNER)
        map.put(4, AdSize.LEADERBOARD)
        map.put(5, AdSize.MEDIUM_RECTANGLE)
        map.put(6, AdSize.WIDE_SKYSCRAPER)
        map.put(7, AdSize.SMART_BANNER)
        map.put(8, AdSize.FLUID)
    }


}
