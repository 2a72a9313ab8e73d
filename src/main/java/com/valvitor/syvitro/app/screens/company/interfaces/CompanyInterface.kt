/*
 * Defines the view callbacks shared by the company screen interfaces, on top of the go-top
 * listener. Callers use it to report loading, scroll and offer totals and to ask for filters or
 * page changes.
 */
package com.valvitor.syvitro.app.screens.company.interfaces

import android.view.View
import com.valvitor.syvitro.app.listeners.GoTopButtonListener
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment

interface CompanyInterface : GoTopButtonListener {
    fun setTotalOffers(totalOffers: Int)

    fun onLoading(loading: Boolean)

    fun showFabButton(show: Boolean)

    fun openFilter(data: Any, fragment: BaseFilterFragment<Any>, tag: String, from: Int)

    fun onViewScroll(view: View?, dx: Int, dy: Int)

    fun goToPage(fragment: String)
}
