/*
 * Supplies a fixed two-page fragment pager for an applied offer: page 0 shows the offer detail for
 * jobOfferId and page 1 the competitors report for applyId. Both fragments are built once in init
 * and kept in the base adapter's items slots, so getItem hands back those same instances rather
 * than creating new ones. firstInit selects which page's fragment receives a true flag: 0 marks
 * the detail page, 1 the report page, and any other value marks neither.
 */
package com.valvitor.syvitro.app.adapters.applyDetail

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.detail.detailFragment.ApplyOfferDetailFragment
import com.valvitor.syvitro.app.screens.detail.reportFragment.CompetitorsReportFragment
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragmentAdapter

class ApplyDetailViewpagerAdapter(fm: FragmentManager,
                                  private val mContext: Context,
                                  jobOfferId: String,
                                  applyId: String,
                                  firstInit: Int,
                                  canReapply: Boolean) : BaseViewPagerFragmentAdapter(fm, MAX_FRG) {

    companion object {
        const val FRG_DETAIL = 0
        const val FRG_COMPETITORS_REPORT = 1

        private const val MAX_FRG = 2
    }

    init {
        //Agregando fragmentos agregados
        items[FRG_DETAIL] = ApplyOfferDetailFragment.newInstance(jobOfferId, true, false, firstInit == 0, canReapply)
        items[FRG_COMPETITORS_REPORT] = CompetitorsReportFragment.newInstance(applyId, firstInit == 1)
    }

    override fun getItem(position: Int): Fragment? {
        return items[position] as Fragment?
    }

    override fun getCount(): Int {
        return MAX_FRG
    }

    /**
     * Positions outside the two known constants fall back to the detail title instead of failing.
     */
    override fun getPageTitle(position: Int): CharSequence {
        when (position) {
            FRG_DETAIL -> return mContext.getString(R.string.summary_offer)
            FRG_COMPETITORS_REPORT -> return mContext.getString(R.string.who_competes_with_me)
            else -> return mContext.getString(R.string.summary_offer)
        }
    }

    /**
     * Loading, appbar and refresh notifications are accepted and ignored by this pager.
     */
    override fun notifyLoading(loading: Boolean) {}

    override fun refreshFragments() {}
    override fun notifyAppbarShowing(showing: Boolean) {}
}
