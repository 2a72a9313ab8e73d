/*
 * Shows one company's job offers in a pager tab and loads them page by page through
 * OffersCompanyPresenterImpl. onViewCreated builds the presenter from the fragment arguments with
 * a blank OfferSearch, and initFragment starts it once. Each page comes back through populateData,
 * which creates the adapter and ScrollPaginationHandler on the first page; onNextPage then asks
 * for more as the list scrolls. Filters from the filter screen, and taps or clears on the chips,
 * replace the presenter's queryData and restart it. Tapping an offer opens OfferDetailActivity
 * with the company query, the listed ids and the offer's page position.
 */
package com.valvitor.syvitro.app.screens.company.offers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.offers.CompanyOffersListRecyclerAdapter
import com.valvitor.syvitro.app.adapters.offers.OffersRecyclerAdapter
import com.valvitor.syvitro.app.entities.DetailPaginationData
import com.valvitor.syvitro.app.fragments.FilterSearchFragment
import com.valvitor.syvitro.app.holders.OffersViewHolder
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler
import com.valvitor.syvitro.app.screens.company.BaseCompanyViewPagerFragment
import com.valvitor.syvitro.app.screens.company.about.AboutCompanyFragment
import com.valvitor.syvitro.app.screens.company.interfaces.CompanyInterface
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.services.ListingIdParserService
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData
import com.valvitor.syvitro.crosscutting.customViews.chipsLayout.ChipsLayout
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.results.PaginatedListResult

import kotlinx.android.synthetic.main.fragment_company_job_offers_list.*

class CompanyOffersListFragment : BaseCompanyViewPagerFragment(), ScrollPaginationHandler.OnNextPageListener, OffersCompanyMVP.OffersCompanyView, OffersViewHolder.OnJobOfferClickListener, View.OnClickListener, ChipsLayout.ChipsListener {

    // Clearing every chip drops all filters: the query goes back to a blank OfferSearch and the
    // presenter reloads from the start.
    override fun onCloseAllChips() {
        mPresenter?.queryData = OfferSearch()
        mPresenter?.start(restClient)
    }

    override fun onChipsHasContent(hasContent: Boolean) {
        // resources needs an attached fragment, so chip callbacks that arrive while the fragment
        // is detached are ignored.
        if ( isAdded) {
            if (hasContent) {
                // Top padding equal to the chip container height keeps the first row from sitting
                // under the chips; it is removed again when no chips remain.
                val chipsPadding : Int = resources.getDimension(R.dimen.chip_container_height).toInt()
                company_offers_recycler.setPadding(0, chipsPadding, 0, 0)
            }else{
                company_offers_recycler.setPadding(0, 0, 0, 0)
            }

            // The list jumps back to the first result after every padding change, whether chips
            // were added or removed.
            company_offers_recycler.scrollToPosition(0)
        }
    }

    override fun onChipsVisible(visible: Boolean) {
        if ( isAdded) {
            // The to-top button moves down past the chip container while chips are shown, and
            // returns to main_padding when they hide.
            val yDelta = resources.getDimension(R.dimen.to_top_btn_chip_container_height_with_margin)
            val yInit = resources.getDimension(R.dimen.main_padding)
            if (visible){
                company_offers_to_top_btn.animate().y(yDelta)
            } else {
                company_offers_to_top_btn.animate().y(yInit)
            }
        }
    }

    override fun onItemChipClick(view: View, options: Int, currentData: BaseQueryData?) {
        // The chip layout passes back the query left after the tap; any BaseQueryData that is not
        // an OfferSearch makes this cast throw.
        mPresenter?.queryData = currentData as OfferSearch
        mPresenter?.start(restClient)
    }

    companion object {

        val ARG_TOTAL = "total"

        /**
         * onViewCreated reads the company, the visibility flag and the total back out of this
         * bundle.
         */
        fun newInstance(company: Company?, totalData: Int, visible: Boolean): CompanyOffersListFragment {
            val bundle = Bundle()
            bundle.putParcelable(ARG_COMPANY, company)
            bundle.putInt(ARG_TOTAL, totalData)
            bundle.putBoolean(ARG_VISIBLE, visible)
            val frg = CompanyOffersListFragment()
            frg.arguments = bundle
            return frg
        }
    }

    // Set only in onViewCreated when arguments exist, so every ?. call on it before then does
    // nothing.
    private var mPresenter: OffersCompanyPresenterImpl? = null
    private var mRestClient: RestClient? = null
    private var mScrollPagination: ScrollPaginationHandler? = null
    // The adapter and pagination handler are built on the first populateData and cleared again in
    // onDestroyView.
    private var mAdapter: OffersRecyclerAdapter? = null

    private var companyListener: CompanyInterface? = null
    private var filterFragment: FilterSearchFragment?= null

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these and isInitialized makes a recreated view get a fresh adapter on its new
        // recycler, and lets initFragment start the presenter again.
        mAdapter = null
        mScrollPagination = null
        isInitialized = false
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must implement CompanyInterface, otherwise this cast throws.
        companyListener = context as CompanyInterface
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        companyListener = activity as CompanyInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_company_job_offers_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The FAB stays hidden until populateData shows it after the first page arrives.
        mListener?.showFabButton(false)

        val args = arguments
        if (args != null) {
            visible = args.getBoolean(ARG_VISIBLE)
            totalData = args.getInt(AboutCompanyFragment.ARG_TOTAL)
            mRestClient = RestClient.getInstance(activity)
            // The !! makes the company argument required; without it the view setup throws.
            val company = args.getParcelable<Company>(ARG_COMPANY)!!
            mPresenter = OffersCompanyPresenterImpl(this, company, getString(R.string.offerscompanyfragment))
            mPresenter?.queryData = OfferSearch()
            filterFragment = FilterSearchFragment.newInstance(6)
            company_offers_chips_layout.filterFragment = filterFragment
            company_offers_chips_layout.setListener(this)
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            company_offers_recycler.layoutManager = layoutManager
            company_offers_to_top_btn.setOnClickListener(this)
            // Every scroll delta is passed on to mListener.onViewScroll.
            company_offers_recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    mListener?.onViewScroll(recyclerView, dx, dy)
                }
            })
        }
    }

    override fun initFragment() {
        // An empty company shows the empty view without querying; isInitialized then stops later
        // calls from restarting the presenter until onDestroyView clears it.
        if (isEmpty) {
            showEmptyView(true)
        } else if (!isInitialized) {
            mPresenter?.start(mRestClient)
            isInitialized = true
        }
    }

    override fun populateData(data: OffersPaginatedListResult) {
        // The loading flag is cleared first so the pagination handler can request the next page
        // again.
        mScrollPagination?.notifyLoading(false)

        val host = activity
        if (host != null) {
            if (mAdapter == null) {
                // The adapter starts with an empty list and a total of 0; each page, the first
                // included, arrives through addData below.
                mAdapter = CompanyOffersListRecyclerAdapter(host, PaginatedListResult(ArrayList(), 0), mPresenter?.mCompany?.companyName)
                company_offers_recycler.adapter = mAdapter
                mScrollPagination = ScrollPaginationHandler(this, company_offers_recycler)
                mScrollPagination?.init()
                mScrollPagination?.setToTopButton(company_offers_to_top_btn)
            }

            // Falls back to page 1 when there is no presenter.
            mAdapter?.addData(data, mPresenter?.mCurrentPage ?: 1)

            mListener?.showFabButton(true)

            mAdapter?.setOnOfferClickListener(this)
        }
    }

    override fun showNoResultsView(visibility: Boolean) {
        company_offers_no_data_tev.text = getString(R.string.text_jobs_listing_empty_list)
        showEmptyView(visibility)
    }

    override fun showEmptyView(visibility: Boolean) {
        company_offers_list_no_data_view_container.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun loadingVisibility(visibility: Boolean) {
        mListener?.onLoading(visibility)
    }

    override fun isCurrentVisible() = visible

    override fun onNextPage() {
        mPresenter?.retrieveNewPageData(mRestClient)
    }

    override fun onOfferClick(jobOffer: JobOffer?, position: Int, idsContainer: ListingIdParserService?, orderBy: String?) {
        // Offers are paged in blocks of 20
        // Page numbers start at 1, so the block index is shifted up by one before it reaches
        // DetailPaginationData.
        val page = (position / 20) + 1

        val currentQueryData = OfferSearch()
        // Only companyId is set, so the detail screen's query carries none of the filters applied
        // to this list.
        currentQueryData.companyId = mPresenter?.mCompany?.companyId


        val detailIntent = Intent(activity, OfferDetailActivity::class.java)
        detailIntent.putExtra("extra1", currentQueryData as Parcelable?)
        detailIntent.putExtra("extra4", false)

        // The ids must be an ArrayList of strings for this cast to succeed.
        detailIntent.putStringArrayListExtra("extra2", idsContainer?.ids as ArrayList<String>)

        // getTotal() is forced non-null, so this throws when the presenter was never created.
        val paginationData = DetailPaginationData(page, position, mPresenter?.getTotal()!!)
        detailIntent.putExtra("extra3", paginationData as Parcelable)
        detailIntent.putExtra("extra5", orderBy)
        // The detail activity is started with request code 100.
        startActivityForResult(detailIntent, 100)

    }

    override fun onClick(v: View?) {
        // onClick is wired only to the to-top button: it hides the button, scrolls to the first
        // row and tells mListener.
        mScrollPagination?.showToTop(false)
        company_offers_recycler.scrollToPosition(0)
        mListener?.onGoTopBtnClick(v)
    }

    override fun performMainAction() {
        // filterFragment exists only after onViewCreated had arguments; mListener is cast to
        // CompanyInterface to open the filter with the current query.
        if (filterFragment != null) {
            (mListener as CompanyInterface).openFilter(mPresenter?.queryData as BaseQueryData, filterFragment as BaseFilterFragment<Any>, "company_offers", 4)
        }
    }

    override fun performSecondaryAction() {}

    override fun haveMainAction(): Boolean {
        // The filter action is offered only when the company has offers.
        return !this.isEmpty
    }

    override fun getMainActionIcon() = R.drawable.ic_filter_png

    override fun onFilterApplied(filterData: Any) {
        // Filter data of any other type is ignored and leaves the list unchanged.
        if (filterData is OfferSearch) {
            company_offers_chips_layout.buildChips(filterData)
            company_offers_chips_layout.show(250L)
            mPresenter?.queryData = filterData
            mPresenter?.start(restClient)
        }
    }

    override fun getAnalyticsName() = getString(R.string.offerscompanyfragment)

    override fun getCollectorTabId() = 2

}
