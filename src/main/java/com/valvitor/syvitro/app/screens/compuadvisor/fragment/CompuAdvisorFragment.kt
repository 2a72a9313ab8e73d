/*
 * Shows a paginated, pull-to-refresh list of companies for one search query inside a view pager
 * page, acting as the view half of an MVP pair with CompuAdvisorFragmentPresenterImpl. The
 * presenter is built in onCreate and receives the adapter in onViewCreated. Search, swipe refresh
 * and next-page scroll events each pass the RestClient to the presenter, which answers through
 * populateData, loadingStatus and bindErrorMessage. The first search runs either at once when the
 * init argument is true or later through initFragment, and the isInitialized flag limits it to one
 * run. Tapping a row opens CompanyActivity with that company's identifiers.
 */
package com.valvitor.syvitro.app.screens.compuadvisor.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.companiesBrowser.CompuAdvisorAdapter
import com.valvitor.syvitro.app.holders.compuAdvisor.CompuAdvisorItemHolder
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler
import com.valvitor.syvitro.app.screens.company.CompanyActivity
import com.valvitor.syvitro.app.screens.compuadvisor.CompuAdvisorFragmentListener
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.results.PaginatedListResult

class CompuAdvisorFragment : BaseViewPagerFragment(), ScrollPaginationHandler.OnNextPageListener,
        CompuAdvisorFragmentMVP.CompuAdvisorFragmentView,
        CompuAdvisorItemHolder.CompanyBrowserItemClickListener, View.OnClickListener {
    companion object {
        val ARG_QUERY = "query_data"
        val ARG_ORDER_BY = "order_by"
        val ARG_TITLE = "title"
        val ARG_INIT = "init"

        /**
         * Packs the arguments into a Bundle so they survive fragment recreation: query drives the
         * first search, orderBy is copied to the presenter in onViewCreated, title feeds the
         * analytics name, and needInit decides whether loading starts as soon as the view exists.
         */
        fun newInstance(query : String,
                        orderBy : Int,
                        title: String,
                        needInit: Boolean
        ): CompuAdvisorFragment{
            val args = Bundle()
            args.putString(ARG_QUERY, query)
            args.putInt(ARG_ORDER_BY, orderBy)
            args.putString(ARG_TITLE, title)
            args.putBoolean(ARG_INIT, needInit)

            val fragment = CompuAdvisorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var mPresenter: CompuAdvisorFragmentPresenterImpl

    /**
     * Throws before onCreateView or after the view is destroyed, so every caller assumes a live
     * view.
     */
    private fun requireView(): View = view!!

    /**
     * Stays null until onViewCreated, so a search issued earlier hands null to the presenter.
     */
    var mRestClient: RestClient? = null
    var mPaginationScrollManager: ScrollPaginationHandler? = null

    private var mListener: CompuAdvisorFragmentListener? = null

    //Adapter
    var mAdapter: CompuAdvisorAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = CompuAdvisorFragmentPresenterImpl(this,
                getString(R.string.compuadvisoractivity))
    }

    /**
     * Runs the first search once per instance, and only when a query argument was supplied;
     * setting isInitialized afterwards makes later calls do nothing.
     */
    override fun initFragment() {
        if(!isInitialized && arguments != null && arguments!!.containsKey(ARG_QUERY)) {
            onNewQuery(arguments!!.getString(ARG_QUERY))
            isInitialized = true
        }
    }

    /**
     * getString needs an attached context, which is why the fallback text is used when there is no
     * activity.
     */
    override fun getAnalyticsName(): String {
        return if(activity != null && arguments != null)
            String.format(getString(R.string.compuadvisorfragment),
                    arguments!!.getString(ARG_TITLE))
        else
            "Indeterminate compuadvisor fragment"
    }

    /**
     * Both attach overloads cast the host, so a host that does not implement
     * CompuAdvisorFragmentListener fails here with ClassCastException; if both run, the second
     * simply reassigns the same listener.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mListener = context as CompuAdvisorFragmentListener
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        mListener = activity as CompuAdvisorFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_compuadvisor, container, false)
    }

    /**
     * Setup is skipped entirely when activity or arguments are null, leaving mAdapter, mRestClient
     * and the scroll handler null. orderBy is copied to the presenter before initFragment so that
     * the first query already uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        if (activity != null && arguments != null) {
            setupSwipeRefreshLayout()
            requireView().findViewById<RecyclerView>(R.id.companies_browser_recycler_view).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL,
                    false)
            // Starts from an empty result so the list shows nothing until the presenter adds the
            // first page through the bound adapter.
            mAdapter = CompuAdvisorAdapter(activity, PaginatedListResult(ArrayList(), 0), true, this)
            mPresenter.bindAdapter(mAdapter)
            requireView().findViewById<RecyclerView>(R.id.companies_browser_recycler_view).adapter = mAdapter

            //RestClient Manager
            mRestClient = RestClient.getInstance(activity)

            // The handler watches this recycler and calls back onNextPage on this fragment as its
            // listener.
            mPaginationScrollManager = ScrollPaginationHandler(this,
                    requireView().findViewById(R.id.companies_browser_recycler_view))
            if (mPaginationScrollManager != null) {
                mPaginationScrollManager?.init()
            }
            if (mPaginationScrollManager != null) {
                mPaginationScrollManager?.setToTopButton(
                        requireView().findViewById<AppCompatImageView>(
                                R.id.c_browser_to_top_btn))
            }

            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                    .setOnRefreshListener(onSwipeRefreshListener)
            requireView().findViewById<AppCompatImageView>(R.id.c_browser_to_top_btn).setOnClickListener(this)
            mPresenter.orderBy = arguments!!.getInt(ARG_ORDER_BY)
//            start for the first time
            if(arguments!!.getBoolean(ARG_INIT)) {
                // The first search and the analytics event happen here only when needInit was
                // true.
                initFragment()
                sendAnalyticsEvent()
            }
        }
    }

    /**
     * Reads mRestClient when the refresh fires, not when the listener is created, so it picks up
     * the client set later in onViewCreated.
     */
    private val onSwipeRefreshListener = SwipeRefreshLayout.OnRefreshListener { mPresenter.onSwipeRefresh(mRestClient) }


    override fun onNextPage() {
        mPresenter.retrieveNewPageData(mRestClient)
    }

    /**
     * notifyLoading(false) lets the scroll handler ask for another page again; the host hears
     * onDataReceived here just as it does after an error.
     */
    override fun populateData(paginatedListResult: PaginatedListResult<Company>) {
        if (mAdapter != null) {
            mAdapter?.addData(paginatedListResult)
        }
        if (mPaginationScrollManager != null) {
            mPaginationScrollManager?.notifyLoading(false)
        }
        if (mListener != null) {
            mListener?.onDataReceived()
        }
    }

    /**
     * Showing the spinner is immediate while hiding goes through the one-second delay.
     */
    override fun loadingStatus(loading: Boolean) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh) != null) {
            if (loading)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
            else
                delayHideRefreshing()
        }
    }

    /**
     * The adapter displays the error and the host is still told data arrived, so it treats a
     * failure like a finished load.
     */
    override fun bindErrorMessage(errorMessage: String?) {
        if (mAdapter != null) {
            mAdapter?.bindError(errorMessage)
        }
        if (mListener != null) {
            mListener?.onDataReceived()
        }
    }

    fun onNewQuery(query: String?) {
        mPresenter.onClickSearch(query, mRestClient)
    }

    /**
     * A null company sends null extras; first_page is always 0.
     */
    override fun onItemClick(
        company: Company?,
        logoView: View
    ) {
        val companyIntent = Intent(activity, CompanyActivity::class.java)
        companyIntent.putExtra("company_id",
                company?.companyId)
        companyIntent.putExtra("company_master_id",
                company?.companyMasterId)
        companyIntent.putExtra("company_name",
                company?.companyName)
        companyIntent.putExtra("first_page", 0)
        startActivity(companyIntent)
    }

    private fun delayHideRefreshing() {
        // Keeps the refresh spinner visible for one second after loading ends; nothing happens
        // if the view is destroyed before the callback runs.
        Handler().postDelayed({
            if (view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh) != null) {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            }
        }, 1000)
    }

    /**
     * Hides the to-top button and jumps to the first row without animation, then lets the host
     * react to the same click.
     */
    override fun onClick(v: View?) {
        if (mPaginationScrollManager != null) {
            mPaginationScrollManager!!.showToTop(false)
        }
        val mRecycler = requireView().findViewById<RecyclerView>(R.id.companies_browser_recycler_view)
        mRecycler.scrollToPosition(0)
        if(mListener != null) mListener!!.onGoTopBtnClick(v)
    }

    /**
     * Sets the spinner's resting position to twice the chip container height, with scaling
     * enabled.
     */
    private fun setupSwipeRefreshLayout() {
        val mPaddingTop = resources.getDimension(R.dimen.chip_container_height).toInt()
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setProgressViewEndTarget(true,
                    mPaddingTop * 2)
        }
    }

    /**
     * isAdded guards the resource lookups; the to-top button animates to an absolute y of one of
     * two dimensions depending on whether chips are shown.
     */
    fun notifyChipsShown(shown: Boolean) {
        if(isAdded) {
            val mTarget = resources.getDimension(R.dimen.to_top_btn_chip_container_height_with_margin)
            val mInit = resources.getDimension(R.dimen.main_padding)
            if (shown) {
                requireView().findViewById<AppCompatImageView>(R.id.c_browser_to_top_btn).animate()
                        .y(mTarget)
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.c_browser_to_top_btn).animate()
                        .y(mInit)
            }
        }
    }
}
