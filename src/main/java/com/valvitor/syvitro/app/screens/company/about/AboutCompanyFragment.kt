/*
 * A view-pager page that shows a company's about data: a description and basic facts, ratings,
 * salaries, mission and values, and awards. newInstance packs the company, a total and an
 * initial-visibility flag into the arguments, and onViewCreated reads the flag and total back.
 * initFragment runs only once: it builds the presenter from the parcelled company and asks it to
 * load through restClient. The presenter answers with onAboutInfoRetrieved, which fills every
 * section, or with showEmptyView. Scroll deltas, loading state and see-more page switches all go
 * to mListener.
 */
package com.valvitor.syvitro.app.screens.company.about

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.company.about.AwardsRecyclerAdapter
import com.valvitor.syvitro.app.adapters.company.about.RatingsAtInfoCompanyRecyclerAdapter
import com.valvitor.syvitro.app.adapters.company.about.SalariesAtInfoCompanyRecyclerAdapter
import com.valvitor.syvitro.app.holders.company.ratings.RatingsCompanyFooterHolder
import com.valvitor.syvitro.app.holders.company.salaries.SalariesFooterHolder
import com.valvitor.syvitro.app.screens.company.BaseCompanyViewPagerFragment
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.CompanySalaryData
import com.valvitor.syvitro.data.entities.response.CompanyAboutResponse

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_company_about.*

class AboutCompanyFragment : BaseCompanyViewPagerFragment(),
    AboutCompanyMVP.AboutCompanyView, RatingsCompanyFooterHolder.OnSeeMoreClickListener,
    SalariesFooterHolder.OnSeeMoreSalariesListener {

    var mPresenter: AboutCompanyMVP.AboutCompanyPresenter? = null

    companion object {

        val ARG_TOTAL = "total"

        /**
         * The init flag is stored under BaseViewPagerFragment.ARG_VISIBLE, so onViewCreated reads
         * it back as visible.
         */
        fun newInstance(company: Company?, totalData: Int, init: Boolean): AboutCompanyFragment {
            val bundle = Bundle()
            bundle.putParcelable(ARG_COMPANY, company)
            bundle.putInt(ARG_TOTAL, totalData)
            bundle.putBoolean(BaseViewPagerFragment.ARG_VISIBLE, init)

            val frg = AboutCompanyFragment()
            frg.arguments = bundle

            return frg
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_company_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getBoolean and getInt return false and 0 for a missing key, so without
        // newInstance arguments visible becomes false and totalData becomes 0.
        arguments?.getBoolean(BaseViewPagerFragment.ARG_VISIBLE)?.let { visible = it }
        arguments?.getInt(ARG_TOTAL)?.let { totalData = it }

        // Only the vertical change is forwarded, and horizontal is always 0. For example, scrollY
        // 300 after 250 reports 50, and scrolling back up gives a negative value.
        about_nested_scroll.setOnScrollChangeListener({ v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            mListener?.onViewScroll(v, 0, scrollY - oldScrollY)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    // If the arguments hold no company, mPresenter stays null and the safe call skips loading.
    // isInitialized is still set, so later calls do not try again.
    override fun initFragment() {
        if (!this.isInitialized) {
            arguments?.let {
                it.getParcelable<Company>(ARG_COMPANY)?.let {
                    mPresenter = AboutCompanyPresenterImpl(this, it)
                }

                mPresenter?.retrieveCompanyInfo(restClient)

                this.isInitialized = true
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        mListener?.onLoading(loading)
    }

    // Each populate step checks data for null itself, so a null response still shows the info
    // container and the title, and leaves the other sections as the layout defines them.
    override fun onAboutInfoRetrieved(data: CompanyAboutResponse?) {
        populateInfo(data)
        populateRatings(data)
        populateSalaries(data)
        populateMissionAndValues(data)
        populateAwards(data)
    }

    override fun showEmptyView() {
        company_about_card_view.visibility = View.GONE
        company_about_no_data_view.visibility = View.VISIBLE
    }

    override fun performMainAction() = Unit

    override fun performSecondaryAction() = Unit

    override fun haveMainAction() = false

    override fun getMainActionIcon() = 0

    override fun onFilterApplied(data: Any) = Unit

    private fun populateInfo(data: CompanyAboutResponse?) {
        // The description view is hidden when blank and shown otherwise. When the description is
        // null, its visibility is left unchanged.
        if (data?.resume != null && data.resume.description != null){
            if (data.resume.description.isBlank() ) {
                company_about_description.visibility = View.GONE
            }else{
                company_about_description.visibility = View.VISIBLE
                company_about_description.text = data?.resume?.description
            }
        }
        // These fields receive null text when resume is missing, and the container is made visible
        // either way.
        company_about_place.text = data?.resume?.location
        company_about_category.text = data?.resume?.category
        company_about_employers.text = data?.resume?.employers
        about_container_layout.visibility = View.VISIBLE

        // Uses the company name held by the presenter. When there is no presenter, an empty string
        // fills the about_of format.
        about_of_title.text = String.format(Locale.getDefault(), getString(R.string.about_of), mPresenter?.company?.companyName ?: "")
    }

    private fun populateRatings(data: CompanyAboutResponse?) {
        // The ratings list is built only when ratings exist and total is not 0. Otherwise the
        // recycler keeps the visibility it has in the layout.
        if (data?.ratings != null && data.ratings.total != 0) {

            about_ratings_recycler.visibility = View.VISIBLE
            about_ratings_recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            about_ratings_recycler.setHasFixedSize(true)
            // Turning off nested scrolling makes the list scroll with about_nested_scroll, whose
            // listener reports the deltas.
            about_ratings_recycler.isNestedScrollingEnabled = false

            // When the fragment has no activity, no adapter is attached and the visible recycler
            // stays empty.
            activity?.let {
                val adapter: RatingsAtInfoCompanyRecyclerAdapter = RatingsAtInfoCompanyRecyclerAdapter(
                        it.baseContext, data.ratings, null,
                        arguments?.getParcelable<Company>(ARG_COMPANY),
                        false, mPresenter?.company?.companyName ?: "")
                adapter.showCardOptions = false
                // The footer's see-more click comes back through onClickSeeMore.
                adapter.setOnSeeMoreListener(this)
                about_ratings_recycler.adapter = adapter
            }
        }
    }

    private fun populateSalaries(data: CompanyAboutResponse?) {
        // Same rule as ratings: salaries must exist and have a total other than 0.
        if (data?.salaries != null && data.salaries.total != 0) {

            about_salaries_recycler.visibility = View.VISIBLE
            about_salaries_recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            about_salaries_recycler.setHasFixedSize(true)
            about_salaries_recycler.isNestedScrollingEnabled = false

            activity?.let {
                val adapter = SalariesAtInfoCompanyRecyclerAdapter(it, mPresenter?.company, data.salaries.items as ArrayList<CompanySalaryData>)
                // The salaries footer reports its clicks through onSeeMoreClick.
                adapter.setOnSeeMoreClickListener(this)
                about_salaries_recycler.adapter = adapter
            }
        }
    }

    private fun populateMissionAndValues(data: CompanyAboutResponse?) {
        // The card appears when mission or values is non-null. Each row inside is then shown only
        // for its own non-null field, so a card with only values keeps the mission row in its
        // layout state.
        if ((data?.missionAndValues != null) && ((data.missionAndValues?.mission != null) ||
                (data.missionAndValues?.values != null))) {
            missionvalues_card_view.visibility = View.VISIBLE

            data.missionAndValues?.let {
                if (data.missionAndValues.mission != null){
                    ll_missionvalues_mission.visibility = View.VISIBLE
                    company_mission.text = data.missionAndValues.mission
                }
                if (data.missionAndValues.values != null){
                    ll_missionvalues_values.visibility = View.VISIBLE
                    company_values.text = data.missionAndValues.values
                }
            }

        } else {
            // Hidden when there is no mission-and-values object or both fields are null.
            missionvalues_card_view.visibility = View.GONE
        }
    }

    private fun populateAwards(data: CompanyAboutResponse?) {
        // Awards need a non-empty list. An empty or null list leaves the recycler as the layout
        // has it.
        if (data?.awards != null && data.awards.size != 0) {
            about_awards_recycler.visibility = View.VISIBLE
            about_awards_recycler.layoutManager = LinearLayoutManager(activity,
                    LinearLayoutManager.VERTICAL, false)
            about_awards_recycler.setHasFixedSize(true)
            about_awards_recycler.isNestedScrollingEnabled = false
            activity?.let {
                about_awards_recycler.adapter = AwardsRecyclerAdapter(data.awards, it)
            }
        }
    }

    // Ratings see-more switches the pager to the page tagged "frg_ratings".
    override fun onClickSeeMore() {
        mListener?.goToPage("frg_ratings")
    }

    // Salaries see-more switches the pager to the page tagged "frg_salaries".
    override fun onSeeMoreClick() {
        mListener?.goToPage("frg_salaries")
    }

    override fun getAnalyticsName(): String {
        return getString(R.string.aboutcompanyfragment)
    }

    override fun getCollectorTabId() = 1

}
