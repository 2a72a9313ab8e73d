/*
 * Shows a company's salaries as a paged list inside a company view pager, and lets the user filter
 * them. The fragment builds its presenter from its arguments and passes it page requests from
 * scrolling and changes to the filter. The presenter sends back data, empty, error and loading
 * states through the view interface. Applying a filter, tapping a chip or closing all chips clears
 * the adapter and restarts the query with the presenter's current query data. A scroll handler
 * drives paging and the to-top button, and the chips layout holds a reference to the filter
 * fragment.
 */
package com.valvitor.syvitro.app.screens.company.salaries

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.company.salaries.SalariesCompanyRecyclerAdapter
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler
import com.valvitor.syvitro.app.screens.company.BaseCompanyViewPagerFragment
import com.valvitor.syvitro.app.screens.company.interfaces.SalariesInterface
import com.valvitor.syvitro.app.screens.company.salaries.filter.SalariesFilterFragment
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData
import com.valvitor.syvitro.crosscutting.customViews.chipsLayout.ChipsLayout
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.SalariesQueryData
import com.valvitor.syvitro.data.entities.response.CompanySalaryPaginatedListResult

import kotlinx.android.synthetic.main.fragment_company_salaries.*

class SalariesCompanyFragment : BaseCompanyViewPagerFragment(),
        ScrollPaginationHandler.OnNextPageListener, View.OnClickListener, SalariesCompanyMVP.SalariesCompanyView, ChipsLayout.ChipsListener {

    // Assigned only in onViewCreated, and only when arguments are present. onDestroy, initFragment
    // and the paging and filter callbacks all read it, so arguments must be set, as newInstance
    // does.
    private lateinit var mPresenter: SalariesCompanyPresenterImpl
    // Becomes true when a page of data arrives and false on empty or error. haveMainAction returns
    // it, so it decides whether the filter action is offered.
    private var mFabEnabled: Boolean = false
    private var mAdapter: SalariesCompanyRecyclerAdapter? = null
    private var mFilterFrg: SalariesFilterFragment? = null
    private var mScrollPaginationListener: ScrollPaginationHandler? = null
    // Holds the layout's original no-data text. showError saves it before overwriting the label,
    // so showEmpty can put it back.
    private var mEmptyText: CharSequence? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_company_salaries, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            visible = it.getBoolean(ARG_VISIBLE)
            totalData = it.getInt(ARG_TOTAL)

            // Requires a non-null Company under ARG_COMPANY, or the cast throws.
            mPresenter = SalariesCompanyPresenterImpl(it.getParcelable<Company>(ARG_COMPANY) as Company, getString(R.string.salariescompanyfragment))
            mPresenter.onViewCreated(this)

            // Must be created before initRecyclerView. That method sets it up through safe calls,
            // which would silently do nothing if it were still null.
            mScrollPaginationListener = ScrollPaginationHandler(this, salaries_recycler)

            initRecyclerView()

            // Filter Fragment
            mFilterFrg = SalariesFilterFragment.newInstance(mPresenter.mCompany.companyId)

            to_top_btn.setOnClickListener(this)

            chips_layout.setListener(this)
            chips_layout.filterFragment = mFilterFrg
        }
    }

    private fun initRecyclerView() {
        activity?.also {
            salaries_recycler.layoutManager =
                    LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)

            val company = arguments?.getParcelable<Company>(ARG_COMPANY)
            mAdapter = SalariesCompanyRecyclerAdapter(it, company)
            salaries_recycler.adapter = mAdapter
            mScrollPaginationListener?.init()
            mScrollPaginationListener?.setToTopButton(to_top_btn)
            mScrollPaginationListener?.addCallback(mListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun initFragment() {
        // When isEmpty is set, the empty view is shown and no request is made. Otherwise the first
        // call starts loading, and isInitialized keeps later calls from loading again.
        if (isEmpty) {
            showEmpty(true)
        } else if (!isInitialized) {
            mPresenter.start(restClient)
            isInitialized = true
        }
    }

    override fun haveMainAction(): Boolean {
        return mFabEnabled
    }

    override fun getMainActionIcon(): Int {
        return R.drawable.ic_filter_png
    }

    override fun performMainAction() {
        // The value 4 passed here is the same one getCollectorTabId returns.
        if (mFilterFrg != null) {
            (mListener as SalariesInterface).openFilter(
                    mPresenter.mQueryData, mFilterFrg as BaseFilterFragment<Any>, "salaries", 4)
        }
    }

    override fun performSecondaryAction() {
    }

    override fun onNextPage() {
        mPresenter.retrieveNewPageData(restClient)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.to_top_btn -> {
                mScrollPaginationListener?.showToTop(false)
                salaries_recycler.scrollToPosition(0)
                mListener?.onGoTopBtnClick(v)
            }
        }
    }

    // A null result leaves the list and the action button unchanged. It still tells the scroll
    // handler that loading has finished.
    override fun populateData(data: CompanySalaryPaginatedListResult?) {
        data?.also {
            mFabEnabled = true
            mListener?.showFabButton(true)
            mAdapter?.addData(it)
        }

        mScrollPaginationListener?.notifyLoading(false)
    }

    override fun showError(show: Boolean) {
        val visibility: Int

        if (show) {
            visibility = View.VISIBLE
            mFabEnabled = false
            mListener?.showFabButton(false)
        } else {
            visibility = View.GONE
        }

        // Only the first call caches the text, so the saved value stays the original message and
        // not the error string.
        if (mEmptyText == null) mEmptyText = no_data_view_text.text
        no_data_view_text.text = getString(R.string.error_code_unexpected)
        no_data_view.visibility = visibility
    }

    override fun showEmpty(show: Boolean) {
        val visibility: Int

        if (show) {
            visibility = View.VISIBLE
            mFabEnabled = false
            mListener?.showFabButton(false)
        } else {
            visibility = View.GONE
        }

        // Restores the cached text if showError replaced it. If showError never ran, the label
        // keeps its layout text.
        mEmptyText?.let { no_data_view_text.text = it }
        no_data_view.visibility = visibility
    }

    override fun setLoading(loading: Boolean) {
        mListener?.onLoading(loading)
    }

    // Data of any other type is ignored. Otherwise the chips show the new filter, the presenter
    // takes it as its query, and the list reloads from the start.
    override fun onFilterApplied(data: Any) {
        if (data is SalariesQueryData) {
            chips_layout.buildChips(data)
            chips_layout.show(250)

            mPresenter.mQueryData = data

            retrieveData()
        }
    }

    override fun onItemChipClick(view: View, options: Int, currentData: BaseQueryData?) {
        retrieveData()
    }

    override fun onCloseAllChips() {
        retrieveData()
    }

    // populateData adds results to the adapter, so the adapter is cleared first. Without this,
    // rows from the previous query would stay above the new ones.
    private fun retrieveData() {
        mAdapter?.reset()
        mPresenter.start(restClient)
    }

    override fun onChipsHasContent(hasContent: Boolean) {
        // Guarded by isAdded because resources can only be read while the fragment is attached.
        if (isAdded) {
            if (hasContent) {
                val chipsPadding = resources.getDimension(R.dimen.chip_container_height).toInt()

                // Set content padding to avoid overlaps
                salaries_recycler.setPadding(0, chipsPadding, 0, 0)
            } else {
                salaries_recycler.setPadding(0, 0, 0, 0)
            }

            // Scrolling to the top after the padding changes keeps the first row in view below the
            // chips.
            salaries_recycler.scrollToPosition(0)
        }
    }

    override fun onChipsVisible(visible: Boolean) {
        activity?.also {
            // Both values are absolute y targets. The button moves down to clear the chips when
            // they show, and goes back to the main padding when they hide.
            val yDelta = resources.getDimension(R.dimen.to_top_btn_chip_container_height_with_margin)
            val yInit = resources.getDimension(R.dimen.main_padding)

            if (visible) {
                to_top_btn.animate()
                        .y(yDelta)
            } else {
                to_top_btn.animate()
                        .y(yInit)
            }
        }
    }

    override fun getAnalyticsName(): String {
        return getString(R.string.salariescompanyfragment)
    }

    override fun getCollectorTabId(): Int {
        return 4
    }

    companion object {

        const val ARG_TOTAL = "total"

        /**
         * ARG_COMPANY and ARG_VISIBLE come from the base class. onViewCreated reads all three keys
         * back, and a null company makes its cast throw.
         */
        fun newInstance(company: Company?, totalData: Int, visible: Boolean): SalariesCompanyFragment {
            val args = Bundle()

            args.putParcelable(BaseCompanyViewPagerFragment.ARG_COMPANY, company)
            args.putInt(ARG_TOTAL, totalData)
            args.putBoolean(ARG_VISIBLE, visible)

            val fragment = SalariesCompanyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
