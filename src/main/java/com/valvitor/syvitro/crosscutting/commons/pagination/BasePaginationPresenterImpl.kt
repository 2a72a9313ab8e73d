/*
 * Tracks the current page of a list that is paged in blocks of 20 items, and a toggled set of
 * items marked for removal. start sets page 1. After that, checkPagination advances the page and
 * posts an analytics event while more items remain, and subclasses load that page in
 * retrieveNewPageData.
 */
package com.valvitor.syvitro.crosscutting.commons.pagination

import com.syvitro.library.crosscutting.EventBus
import com.valvitor.syvitro.app.services.analytics.events.ActivityNameStartedEvent
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter
import com.valvitor.syvitro.domain.RestClient

abstract class BasePaginationPresenterImpl<VIEW, ITEM>
constructor (private val analyticsName: String) : BaseJavaPresenter<VIEW> {

    var mCurrentPage: Int = 0
    var mTotal: Int = 0

    var stopRetrievingData: Boolean = false

    var mItemsToRemove: ArrayList<ITEM> = arrayListOf()

    open fun start(restClient: RestClient?) {
        this.mCurrentPage = 1
    }

    // Pages hold 20 items each
    open fun checkPagination(): Boolean {
        // Example: with mTotal 45 on page 2, 45 > 40, so the page becomes 3. On page 3, 45 > 60
        // fails. While mTotal is 0, or once stopRetrievingData is set, nothing advances.
        return if (!stopRetrievingData && mTotal > (mCurrentPage * 20)) {
            mCurrentPage++
            sendAnalyticsEvent()
            true
        } else {
            false
        }
    }

    abstract fun retrieveNewPageData(restClient: RestClient?)

    fun getPage(): Int {
        return mCurrentPage
    }

    fun getTotal(): Int {
        return mTotal
    }

    fun addItemToRemove(toRemove: ITEM) {
        // Toggles membership, so calling again with an equal item unselects it.
        if (mItemsToRemove.contains(toRemove)) {
            mItemsToRemove.remove(toRemove)
        } else {
            mItemsToRemove.add(toRemove)
        }
    }

    /**
     * Returns the live list itself, so changes made by callers alter this selection.
     */
    fun getItemsToRemove(): ArrayList<ITEM> {
        return mItemsToRemove
    }

    fun hasItemsToRemove(): Boolean {
        return mItemsToRemove.size != 0
    }

    fun clearItemsToRemove() {
        mItemsToRemove.clear()
    }

    open fun sendAnalyticsEvent() {
        if (analyticsName != "") {
            EventBus.getInstance().post(ActivityNameStartedEvent(analyticsName))
        }
    }
}
