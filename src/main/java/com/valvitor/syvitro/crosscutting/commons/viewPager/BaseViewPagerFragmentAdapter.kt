package com.valvitor.syvitro.crosscutting.commons.viewPager

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * Adapter base para todos los viewpager, debe de declarar la cantidad de fragment que tendra el adapter
 */

abstract class BaseViewPagerFragmentAdapter(fm: FragmentManager, max: Int) : FragmentStatePagerAdapter(fm) {

    /**
     * Max sizes items; position must stay below max or indexing throws.
     */
    var max: Int = max
    var currentPage: Int = 0
    var items: Array<BaseViewPagerFragment?> = arrayOfNulls(this.max)

    abstract fun notifyAppbarShowing(showing: Boolean)

    abstract fun notifyLoading(loading: Boolean)

    abstract fun refreshFragments()

    /**
     * Exactly one page, the one at position, is marked visible; any null slot is skipped.
     */
    open fun updateFragmentVisibility(position: Int) {
        for (i in items.indices) {
            items[i]?.setVisibility(i == position)
        }
    }

    /**
     * The page initialises and logs before visibility flags update.
     */
    open fun onPageChanged(position: Int) {
        items[position]?.initFragment()
        items[position]?.sendAnalyticsEvent()
        updateFragmentVisibility(position)
    }

    //Metodo para poder cambiar la cantidad de fragments Max_fragments
    fun setMaxFragments(max: Int) {
        // Replacing the array drops every stored fragment reference.
        this.max = max
        this.items = arrayOfNulls(this.max)
    }
}
