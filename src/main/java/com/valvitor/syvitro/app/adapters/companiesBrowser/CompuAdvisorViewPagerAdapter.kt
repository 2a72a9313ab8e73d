/*
 * Creates one CompuAdvisorFragment per key/value pair, ordered by key descending, and pages
 * through them with each pair's value as its title. The fragment whose sorted index equals
 * initFragment gets the true flag. notifyNewQuery forwards a query to every page's fragment.
 */
package com.valvitor.syvitro.app.adapters.companiesBrowser

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.valvitor.syvitro.app.screens.compuadvisor.fragment.CompuAdvisorFragment
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragmentAdapter
import com.valvitor.syvitro.data.entities.KeyValuePair

class CompuAdvisorViewPagerAdapter(fm: FragmentManager, sizes: ArrayList<KeyValuePair<String>>, initFragment: Int) : BaseViewPagerFragmentAdapter(fm, sizes.size) {

    val sizes: ArrayList<KeyValuePair<String>>
    val initFragment: Int

    init {

        this.sizes = sizes
        this.initFragment = initFragment
        if (sizes.size > 1) {
            // Sorts in place, so the caller's list is reordered too and initFragment refers to a
            // position after sorting.
            sizes.sortByDescending { it.key }
        }

        sizes.forEachIndexed { index, pair ->
            items[index] = CompuAdvisorFragment.newInstance("", pair.key, pair.value, initFragment == index)
        }
    }

    override fun getItem(position: Int): Fragment? {
        return items[position] as Fragment?
    }

    override fun getCount(): Int {
        return sizes.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return sizes[position].value
    }

    fun notifyNewQuery(query: String) {
        // Every slot was filled from sizes in init, so each item is a CompuAdvisorFragment.
        for (fragment in items) {
            (fragment as CompuAdvisorFragment).onNewQuery(query)
        }
    }

    override fun notifyLoading(loading: Boolean) {
    }

    override fun notifyAppbarShowing(showing: Boolean) {
    }

    override fun refreshFragments() {
    }
}
