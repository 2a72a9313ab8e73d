/*
 * Holds the total item count and current page as LiveData and advances the page by one when the
 * total exceeds 20 items per already-covered page, posting an analytics event named by the
 * subclass each time.
 */
package com.valvitor.syvitro.crosscutting.commons.mvvm.library

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.syvitro.library.crosscutting.EventBus
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler
import com.valvitor.syvitro.app.services.analytics.events.ActivityNameStartedEvent

abstract class PaginatedViewModel : ViewModel(), ScrollPaginationHandler.OnNextPageListener {
    val totalLVD: MutableLiveData<Int> = MutableLiveData()
    val currentPage = MutableLiveData<Int>()

    abstract fun analyticsName(): String

    open fun checkPagination(): Boolean {
        var wasPaginated = false

        totalLVD.value?.let { total ->
            currentPage.value?.let {
                if (total > it * 20) {
                    wasPaginated = true
                    // Assigning value notifies currentPage observers, and LiveData requires this
                    // call on the main thread.
                    currentPage.value = it + 1
                    sendAnalyticsEvent()
                }
            }
        }

        return wasPaginated
    }

    private fun sendAnalyticsEvent() {
        EventBus.getInstance().post(ActivityNameStartedEvent(analyticsName()))
    }
}
