/*
 * Operations a pager adapter exposes to report list status and to add or remove items.
 */
package com.valvitor.syvitro.crosscutting.commons.viewPager

import com.valvitor.syvitro.crosscutting.annotation.ListStatus

interface BaseViewPagerFragmentStatusAdapter<T: Any?> {

    fun notifyStatus(status: ListStatus)
    fun removeListData(data: List<T>)
    fun removeData(): Boolean
    fun addNewItem(newItem: T)
}
