/*
 * Builds the company screen's tab pager. It decides which optional tabs appear, gives each a
 * position, creates one fragment per tab and records a tag, title and collector id for each tab.
 * Construction runs init first, which resets the shared positions in the companion, lets
 * getTotalFragments number the optional tabs, and then fills items and fragmentTabData in that
 * same order. The secondary constructors then set currentPage again. Page changes update
 * currentPage, and the action, touch and filter calls are forwarded to whichever fragment sits at
 * currentPage.
 */
package com.valvitor.syvitro.app.adapters.company

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.MotionEvent

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.company.BaseCompanyViewPagerFragment
import com.valvitor.syvitro.app.screens.company.about.AboutCompanyFragment
import com.valvitor.syvitro.app.screens.company.benefits.BenefitsCompanyFragment
import com.valvitor.syvitro.app.screens.company.offers.CompanyOffersListFragment
import com.valvitor.syvitro.app.screens.company.pictures.PicturesCompanyFragment
import com.valvitor.syvitro.app.screens.company.ratings.RatingsCompanyFragment
import com.valvitor.syvitro.app.screens.company.salaries.SalariesCompanyFragment
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragmentAdapter
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter
import com.valvitor.syvitro.data.entities.Company

/**
 * firstPage is the position whose fragment is told it opens first. A negative value makes init
 * start on the ratings tab, or on position 0 when ratings are hidden.
 */
class CompanyViewPagerAdapter(val mCompany: Company?,
                              fm: FragmentManager,
                              val mContext: Context,
                              private var firstPage: Int) :
    BaseViewPagerFragmentAdapter(fm, 0) {

    /**
     * Next position handed out by addFragmentToMap. It matches the real positions only because
     * tabs are added in the same ascending order that getTotalFragments numbers them.
     */
    private var frgPosition: Int = 0

    /**
     * One entry per shown tab, in position order. The lookups below search it by position or by
     * tag.
     */
    var fragmentTabData = arrayListOf<CompanyFragmentTabData>()

    init {

        // The companion values are shared by every instance, so they are reset here. Without this,
        // a tab hidden now would keep the position an earlier adapter gave it.
        FRAGMENT_OFFERS = 1
        FRAGMENT_RATINGS = -1
        FRAGMENT_SALARIES = -1
        FRAGMENT_PHOTOS = -1
        FRAGMENT_BENEFITS = -1

        if (this.firstPage < 0) {
            initFragments("frg_ratings")
        } else {
            initFragments("")
        }

    }

    companion object {

        /**
         * Collector ids stay fixed per tab, whatever position the tab ends up at.
         */
        const val COLLECTOR_ID_RATINGS = 3
        const val COLLECTOR_ID_SALARIES = 4
        const val COLLECTOR_ID_PHOTOS = 5
        const val COLLECTOR_ID_BENEFITS = 6
        const val COLLECTOR_ID_OFFERS = 2
        const val COLLECTOR_ID_ABOUT = 1

        const val FRAGMENT_ABOUT = 0
        /**
         * Positions of the optional tabs, or -1 when hidden. getTotalFragments rewrites them on
         * each construction.
         */
        var FRAGMENT_OFFERS = 1
        var FRAGMENT_RATINGS = -1
        var FRAGMENT_SALARIES = -1
        var FRAGMENT_PHOTOS = -1
        var FRAGMENT_BENEFITS = -1

    }

    data class CompanyFragmentTabData(val tag: String,
                                      val position: Int,
                                      val text: String,
                                      val collectorId: Int)

    override fun getItem(position: Int): Fragment? = items[position]

    override fun getCount(): Int = items.size

    constructor(mCompany: Company?,
                fm: FragmentManager,
                mContext: Context,
                firstPageStr: String) : this(mCompany, fm, mContext, -1) {

        // A tag replaces the page chosen in init. An unknown tag falls back to position 0.
        currentPage = if (firstPageStr.isEmpty()) firstPage else getPositionForFragment(firstPageStr) ?: 0

    }

    constructor(mCompany: Company?,
                fm: FragmentManager,
                mContext: Context,
                firstPageStr: String,
                firstPage: Int) : this(mCompany, fm, mContext, firstPage) {

        currentPage = if (firstPageStr.isEmpty()) firstPage else getPositionForFragment(firstPageStr) ?: 0

    }

    private fun initFragments(firstPageStr: String = "") {

        // Positions must be numbered before the fragments below compare firstPage with them.
        setMaxFragments(getTotalFragments())

        val fragmentAbout: AboutCompanyFragment =
            AboutCompanyFragment.newInstance(mCompany, 0, firstPage == 0)
        fragmentAbout.isEmpty = false

        val fragmentOffers: CompanyOffersListFragment =
            CompanyOffersListFragment.newInstance(mCompany, mCompany?.totalOffers ?: 0, firstPage == FRAGMENT_OFFERS)
        val fragmentRatings: RatingsCompanyFragment =
            RatingsCompanyFragment.newInstance(mCompany, mCompany?.numRatings ?: 0, firstPage == FRAGMENT_RATINGS)
        val fragmentSalaries: SalariesCompanyFragment =
            SalariesCompanyFragment.newInstance(mCompany, mCompany?.numSalaries ?: 0, firstPage == FRAGMENT_SALARIES)
        val fragmentPhotos: PicturesCompanyFragment =
            PicturesCompanyFragment.newInstance(mCompany, mCompany?.numPictures ?: 0, firstPage == FRAGMENT_PHOTOS)
        val fragmentBenefits = BenefitsCompanyFragment.newInstance(mCompany, 0, firstPage == FRAGMENT_BENEFITS)

        // With no company, the isEmpty flags keep their defaults and every count passed above is
        // 0.
        mCompany?.let {

            fragmentOffers.isEmpty = it.totalOffers == 0
            fragmentRatings.isEmpty = it.numRatings == 0
            fragmentPhotos.isEmpty = it.numPictures == 0
            fragmentSalaries.isEmpty = it.numSalaries == 0

        }

        items[FRAGMENT_ABOUT] = fragmentAbout
        addFragmentToMap("frg_about", mContext.getString(R.string.company_about_title),
            COLLECTOR_ID_ABOUT)

        items[FRAGMENT_OFFERS] = fragmentOffers
        addFragmentToMap("frg_offers", mContext.getString(R.string.company_offers_title),
            COLLECTOR_ID_OFFERS)

        // -1 means getTotalFragments left this tab out, so it gets neither a slot in items nor an
        // entry in fragmentTabData.
        if (FRAGMENT_RATINGS != -1) {

            items[FRAGMENT_RATINGS] = fragmentRatings
            addFragmentToMap("frg_ratings", mContext.getString(R.string.company_ratings_title),
                COLLECTOR_ID_RATINGS)

        }

        if (FRAGMENT_SALARIES != -1) {

            items[FRAGMENT_SALARIES] = fragmentSalaries
            addFragmentToMap("frg_salaries", mContext.getString(R.string.company_salaries_title),
                COLLECTOR_ID_SALARIES)

        }

        if (FRAGMENT_PHOTOS != -1) {

            items[FRAGMENT_PHOTOS] = fragmentPhotos
            addFragmentToMap("frg_photos", mContext.getString(R.string.company_pictures_title),
                COLLECTOR_ID_PHOTOS)

        }

        if (FRAGMENT_BENEFITS != -1) {

            items[FRAGMENT_BENEFITS] = fragmentBenefits
            addFragmentToMap("frg_benefits", mContext.getString(R.string.company_benefits_title),
                COLLECTOR_ID_BENEFITS)

        }

        val position = if (firstPageStr.isEmpty()) {

            firstPage

        } else {

            getPositionForFragment(firstPageStr) ?: 0

        }

        currentPage = position

    }

    // Assigns positions to the optional tabs and returns the total number of tabs
    private fun getTotalFragments(): Int {

        // Starts at the offers position, 1, since About always takes 0.
        var i = 1

        val ratingsEnabled: Boolean =
            App.settingsService.getStoredParamBoolean("new_company_ratings_enabled")

        if (ratingsEnabled) {
            i++
            FRAGMENT_RATINGS = i
        }

        if (mCompany != null) {

            if (mCompany.isSalariesActive) {

                i++
                FRAGMENT_SALARIES = i

            }

        }

        i++
        FRAGMENT_PHOTOS = i

        if (mCompany != null) {

            if (mCompany.isBenefitsActive) {

                i++
                FRAGMENT_BENEFITS = i

            }

        }

        // i ends as the highest position used, so the count is one more. For example, with ratings
        // enabled, salaries active and benefits inactive, ratings is 2, salaries 3 and photos 4,
        // and 5 is returned.
        return i + 1

    }

    private fun addFragmentToMap(frg: String, text: String, collectorId: Int) {

        fragmentTabData.add(CompanyFragmentTabData(frg, frgPosition, text, collectorId))
        frgPosition += 1

    }

    override fun onPageChanged(position: Int) {

        super.onPageChanged(position)

        // currentPage is set before the event so that the forwarded calls below reach the newly
        // shown fragment.
        currentPage = position

        (items[position] as BaseCompanyViewPagerFragment).sendCollectorEvent()

    }

    /**
     * Returns the fragment at currentPage, cast the same way as in the forwarding methods below.
     */
    val fragment: BaseCompanyViewPagerFragment?
        get() = items[currentPage] as BaseCompanyViewPagerFragment

    /**
     * Appbar, loading and refresh notices are ignored by this pager.
     */
    override fun notifyAppbarShowing(showing: Boolean) {}

    override fun notifyLoading(loading: Boolean) {}

    override fun refreshFragments() {}

    fun getTotalDataTabInfoForPosition(i: Int): CharSequence? {

        val baseCompanyViewPagerFragment = items[i] as BaseCompanyViewPagerFragment
        val totalData = baseCompanyViewPagerFragment.totalData

        // A total of 0 or less leaves the tab without a count.
        return if (totalData > 0) ValueFormatter.getFormattedInt(totalData) else ""

    }

    /**
     * Takes the first entry at that position. A position with no tab makes [0] throw
     * IndexOutOfBoundsException.
     */
    fun getTextForTab(tab: Int): String? =
        fragmentTabData.filter { it.position == tab }.map { it.text }[0]

    fun getPositionForFragment(frg: String): Int? {

        return try {

            // An unknown tag leaves the filtered list empty, so [0] throws and null is returned
            // instead.
            fragmentTabData.filter { it.tag == frg }.map { it.position }[0]

        } catch (exception: IndexOutOfBoundsException) {
            null
        }

    }

    /**
     * Forwarded to the fragment at currentPage, which onPageChanged keeps in step with the shown
     * page.
     */
    fun performMainAction() {

        (items[currentPage] as BaseCompanyViewPagerFragment).performMainAction()

    }

    fun performSecondaryAction() {

        (items[currentPage] as BaseCompanyViewPagerFragment).performSecondaryAction()

    }

    fun dispatchTouchEvent(event: MotionEvent?): Boolean =
        (items[currentPage] as BaseCompanyViewPagerFragment).dispatchTouchEvent(event)

    fun applyFilter(data: Any) {

        (items[currentPage] as BaseCompanyViewPagerFragment).onFilterApplied(data)

    }

    /**
     * As in getTextForTab, a position with no tab throws IndexOutOfBoundsException rather than
     * returning null.
     */
    fun getCollectorId(tab: Int): Int? =
        (fragmentTabData.filter { it.position == tab }.map { it.collectorId })[0]

}
