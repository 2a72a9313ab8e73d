/*
 * Advances a page counter for a RecyclerView-backed view model while the reported total exceeds
 * the items already covered at 20 per page, and posts an analytics event on each advance.
 */
package com.valvitor.syvitro.crosscutting.commons.mvvm.library

import android.arch.lifecycle.MutableLiveData
import android.support.v7.widget.RecyclerView
import com.syvitro.library.crosscutting.EventBus
import com.valvitor.syvitro.app.services.analytics.events.ActivityNameStartedEvent

abstract class PaginatedRecyclerViewViewModel<ADAPTER: RecyclerView.Adapter<HOLDER>, HOLDER: RecyclerView.ViewHolder>(val analyticsName: String) : RecyclerViewViewModel<ADAPTER, HOLDER>() {
    /**
     * Once this is true, checkPagination returns false whatever the total is.
     */
    var stopRetrievingData: Boolean = false
    var totalLVD = MutableLiveData<Int>()
    var currentPage: Int = 1

    open fun checkPagination(): Boolean {
        if (stopRetrievingData) return false
        totalLVD.value?.let {
            // With total 45 and page 2, 45 > 40, so the page becomes 3. With total 40, 40 > 40
            // fails and no page is added.
            if (it > currentPage * 20) {
                currentPage = currentPage.inc()
                sendAnalyticsEvent()

                return true
            }
        }

        return false
    }

    fun sendAnalyticsEvent() {
        if (analyticsName.isNotEmpty()) {
            EventBus.getInstance().post(ActivityNameStartedEvent(analyticsName))
        }
    }
}
