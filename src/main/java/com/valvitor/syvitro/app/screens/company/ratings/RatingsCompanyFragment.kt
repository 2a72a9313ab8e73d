/*
 * Shows a company's ratings in a view pager tab. When the response total is above zero it shows a
 * paged list of single ratings; otherwise it shows a summary of averages with rating bars and bar
 * charts. onViewCreated reads the company and total from the arguments and builds the presenter,
 * the filter fragment and the scroll pagination handler. initFragment starts the presenter once,
 * and the presenter answers through populateData, showEmptyView, showErrorView, loadingVisibility
 * and onRatingReported. Filter and chip changes reset the adapter and restart the presenter, while
 * reporting a rating goes through a reasons dialog whose Observer callbacks send the stored rating
 * id.
 */
package com.valvitor.syvitro.app.screens.company.ratings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.company.ratings.RatingsCompanyRecyclerAdapter
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.holders.company.ratings.RatingCompanyHolder
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler
import com.valvitor.syvitro.app.screens.company.BaseCompanyViewPagerFragment
import com.valvitor.syvitro.app.screens.company.interfaces.RatingsInterface
import com.valvitor.syvitro.app.screens.company.ratings.filter.RatingsFilterFragment
import com.valvitor.syvitro.app.services.CustomDialogService
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar
import com.valvitor.syvitro.crosscutting.customViews.barchart.HorizontalBarChart
import com.valvitor.syvitro.crosscutting.customViews.chipsLayout.ChipsLayout
import com.valvitor.syvitro.crosscutting.customViews.chipsLayout.RatingsChipsLayout
import com.valvitor.syvitro.crosscutting.enums.Dictionary
import com.valvitor.syvitro.crosscutting.utils.DictionaryDialog
import com.valvitor.syvitro.crosscutting.utils.DictionaryDialogData
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.RatingsQueryData
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse
import com.valvitor.syvitro.data.entities.response.ReportRatingResponse
import rx.Observer

/**
 * Acts as the callback target for pagination, rating holder option clicks, chip events, the to-top
 * button and the dictionary dialog results, so most of its methods are invoked by other components
 * rather than called here.
 */
class RatingsCompanyFragment : BaseCompanyViewPagerFragment(), RatingsCompanyMVP.RatingsCompanyView, ScrollPaginationHandler.OnNextPageListener, RatingCompanyHolder.RatingCompanyListener, View.OnClickListener,
        ChipsLayout.ChipsListener, ScrollPaginationHandler.OnScrollingListener, Observer<DictionaryDialogData> {

    /**
     * Host activity cast in onAttach; a host that does not implement RatingsInterface makes the
     * cast throw ClassCastException at attach time.
     */
    private var mCallback: RatingsInterface? = null
    private var mPresenter: RatingsCompanyPresenterImpl? = null
    private var mAdapter: RatingsCompanyRecyclerAdapter? = null
    /**
     * Assigned only in onViewCreated; onNext reads companyMasterId from it, so a dialog result
     * arriving before view creation would throw UninitializedPropertyAccessException.
     */
    private lateinit var company: Company
    private var mFilterFrg: RatingsFilterFragment? = null

    private var mPaginationScrollListener: ScrollPaginationHandler? = null
    /**
     * Becomes true only when populateData gets a total above zero and false again on the empty or
     * error view; haveMainAction returns it, so the filter action is offered only while a ratings
     * list is shown.
     */
    private var mFabEnabled: Boolean = false
    /**
     * Rating id kept between onRatingOptionsClick and the later dialog selection in onNext,
     * including across the login round trip through onActivityResult.
     */
    private var mReportId: String? = null

    companion object {
        val ARG_TOTAL = "total"
        /**
         * Packs the three values that onViewCreated reads back; passing a null company leads to
         * the !! in onViewCreated throwing.
         */
        fun newInstance(company: Company?, totalData: Int, visible: Boolean): RatingsCompanyFragment {
            val bundle = Bundle()
            bundle.putParcelable(BaseCompanyViewPagerFragment.ARG_COMPANY, company)
            bundle.putInt(ARG_TOTAL, totalData)
            bundle.putBoolean(BaseViewPagerFragment.ARG_VISIBLE, visible)

            val frg = RatingsCompanyFragment()
            frg.arguments = bundle
            return frg
        }
    }

    override fun getAnalyticsName(): String {
        return getString(R.string.ratingscompanyfragment)
    }

    override fun getCollectorTabId(): Int {
        return 3
    }

    /**
     * Both onAttach overloads store the same cast host, so whichever one the framework calls,
     * mCallback ends up pointing at the activity.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mCallback = context as RatingsInterface
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        mCallback = activity as RatingsInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_company_ratings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the whole setup is skipped: presenter, filter fragment and pagination
        // handler stay null, so their later safe calls do nothing.
        arguments?.let {

            visible = it.getBoolean(BaseViewPagerFragment.ARG_VISIBLE)

            // Throws if the company argument is missing; everything after this line depends on it.
            company = it.getParcelable<Company>(BaseCompanyViewPagerFragment.ARG_COMPANY)!!
            val companyId = company.companyId
            val companyMasterId =  company.companyMasterId
            mFilterFrg = RatingsFilterFragment.newInstance(companyId, companyMasterId)
            // The chips layout gets the filter fragment used to build chips and this fragment as
            // its ChipsListener, which routes chip events to onItemChipClick, onCloseAllChips,
            // onChipsHasContent and onChipsVisible.
            requireView().findViewById<RatingsChipsLayout>(R.id.rating_chips_layout).filterFragment = mFilterFrg
            requireView().findViewById<RatingsChipsLayout>(R.id.rating_chips_layout).setListener(this)
            totalData = it.getInt(ARG_TOTAL)

            // Created only after the company is known, because the presenter is built around it
            // and later exposes it back through mCompany and mQueryData.
            mPresenter = RatingsCompanyPresenterImpl(this, company, getString(R.string.ratingscompanyfragment))
            val llm = LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
            val ratingsRv = requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view)
            ratingsRv.layoutManager = llm
            // The handler watches the recycler and calls back onNextPage and recyclerScrolling;
            // notifyLoading(false) in populateData tells it a page has arrived.
            mPaginationScrollListener = ScrollPaginationHandler(this, ratingsRv)
            mPaginationScrollListener?.addCallback(mCallback)
            mPaginationScrollListener?.init()
            mPaginationScrollListener?.setToTopButton(requireView().findViewById(R.id.to_top_btn_cr))
            mPaginationScrollListener?.setOnScrollingListener(this)

            requireView().findViewById<AppCompatImageView>(R.id.to_top_btn_cr).setOnClickListener(this)
            val nScrollView = view.findViewById<NestedScrollView>(R.id.nestedScrollView)
            // Only the vertical change is forwarded, with x fixed at 0; scrolling from 250 to 300
            // reports a delta of 50 to the host.
            nScrollView?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    mCallback?.onViewScroll(v, 0, scrollY - oldScrollY)
                }
            })
            // Forwards both list scroll deltas, so the host reacts to the list and the no-data
            // scroll view in the same way.
            requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    mCallback?.onViewScroll(recyclerView, dx, dy)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    /**
     * An empty tab only shows the empty view; otherwise the isInitialized flag makes the first
     * load run once, however often this is called.
     */
    override fun initFragment() {
        if(isEmpty) {
            showEmptyView(true)
        } else if (!isInitialized) {
            mPresenter?.start(restClient)
            isInitialized = true
        }
    }

    /**
     * Shares the no-data text view with showEmptyView, so whichever runs last sets the message;
     * the list is hidden even when show is false.
     */
    override fun showErrorView(show: Boolean) {
        if(show) {
            mListener?.showFabButton(false)
            mFabEnabled = false
        }
        requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.no_data_view_text_ratings).text = getString(R.string.error_code_unexpected)
        requireView().findViewById<NestedScrollView>(R.id.no_data_view_cr)?.visibility = if (show) View.VISIBLE else View.GONE

    }

    override fun showEmptyView(show: Boolean) {
        if (show) {
            mListener?.showFabButton(false)
            mFabEnabled = false
        }
        requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.no_data_view_text_ratings).text = getString(R.string.company_has_no_ratings)
        requireView().findViewById<NestedScrollView>(R.id.no_data_view_cr)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A positive total fills the list and enables the filter action; a total of zero switches to
     * the summary view. Pagination loading is cleared in both cases so the handler can ask for the
     * next page.
     */
    override fun populateData(data: CompanyRatingsResponse) {
        if (data.total > 0) {
            mFabEnabled = true
            mListener?.showFabButton(true)
            requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view).visibility = View.VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).visibility = View.GONE
            initAdapter(data)
        } else {
            mCallback?.setBtnBehavior()
            populateSummarizeView(data)
        }
        mPaginationScrollListener?.notifyLoading(false)
    }

    override fun loadingVisibility(visible: Boolean) {
        mCallback?.onLoading(visible)
    }

    /**
     * Does nothing once the view is gone or the result is null. A true status shows a snackbar
     * with the server message or a fallback string; a false status opens an error dialog with the
     * message.
     */
    override fun onRatingReported(result: ReportRatingResponse?) {
        if(view != null && result != null) {
            if (result.status) {
                Snackbar.make(requireView().findViewById(R.id.container_root), if(result.message != null)  result.message!!  else getString(R.string.report_send_error), Snackbar.LENGTH_LONG).show()
            } else {
                CustomDialogService(activity).showErrorDialog(result.message)
            }
        }
    }

    /**
     * The first page creates the adapter; later pages, including the first page after retrieveData
     * resets it, are appended through addData. If no activity is attached, no adapter is created
     * and the next response tries again.
     */
    private fun initAdapter(data: CompanyRatingsResponse) {
        if (mAdapter == null) {
            activity?.let {
                mAdapter = RatingsCompanyRecyclerAdapter(it, data, this, mPresenter?.mCompany)
                requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view).adapter = mAdapter
            }
        } else {
            mAdapter?.addData(data)
        }
    }

    /**
     * A null or empty infoData falls back to the empty view. The CEO block is filled only when its
     * average is above 0 and hidden otherwise, while the other four categories are always filled.
     */
    private fun populateSummarizeView(data: CompanyRatingsResponse) {
        if(data.infoData == null || data.infoData.isEmpty()) {
            showEmptyView(true)
            return
        }
        if (data.infoData!!.ceo != null && data.infoData!!.ceo.average > 0f) {
            requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<TextView>(R.id.rating_ceo_average).text = ValueFormatter.getFormattedDecimal(data.infoData!!.ceo.average)
            requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<CustomRatingBar>(R.id.rating_bar_ceo).setRating(data.infoData!!.ceo.average)
            requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<HorizontalBarChart>(R.id.bar_chart_ceo).setData(data.infoData!!.ceo)
        } else {
            requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<LinearLayout>(R.id.ly_ceo).visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view).visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).visibility = View.VISIBLE
        // The recommended percentage is shown as a whole string with a percent sign, so 75 becomes
        // "75%".
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<TextView>(R.id.ratings_summ_total_recommends).text = data.infoData!!.recommendedTotalPercent.toString() + "%"
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<TextView>(R.id.rating_general_average).text = ValueFormatter.getFormattedDecimal(data.infoData!!.general.average)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<TextView>(R.id.rating_environment_average).text = ValueFormatter.getFormattedDecimal(data.infoData!!.environment.average)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<TextView>(R.id.rating_salary_average).text = ValueFormatter.getFormattedDecimal(data.infoData!!.salary.average)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<TextView>(R.id.rating_opportunities_average).text = ValueFormatter.getFormattedDecimal(data.infoData!!.opportunities.average)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<CustomRatingBar>(R.id.rating_bar_general).setRating(data.infoData!!.general.average)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<CustomRatingBar>(R.id.rating_bar_environment).setRating(data.infoData!!.environment.average)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<CustomRatingBar>(R.id.rating_bar_salary).setRating(data.infoData!!.salary.average)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<CustomRatingBar>(R.id.rating_bar_opportunities).setRating(data.infoData!!.opportunities.average)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<HorizontalBarChart>(R.id.bar_chart_general).setData(data.infoData!!.general)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<HorizontalBarChart>(R.id.bar_chart_environment).setData(data.infoData!!.environment)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<HorizontalBarChart>(R.id.bar_chart_salary).setData(data.infoData!!.salary)
        requireView().findViewById<NestedScrollView>(R.id.ratings_summarize_layout).findViewById<HorizontalBarChart>(R.id.bar_chart_opportunities).setData(data.infoData!!.opportunities)
    }

    /**
     * Called by the pagination handler near the list end; the presenter fetches the next page and
     * answers through populateData.
     */
    override fun onNextPage() {
        mPresenter?.retrieveNewPageData(restClient)
    }

    /**
     * A logged-in user gets the loading indicator and the report-reasons dialog, whose results
     * arrive in onNext. Otherwise the login screen opens, and onActivityResult reopens the dialog
     * for the same stored id.
     */
    override fun onRatingOptionsClick(id: String?) {
        mReportId = id

        if (LoginService.isLogged()){
            activity?.let {
                loadingVisibility(true)
                DictionaryDialog.showWith(it, Dictionary.ReportReasons, getString(R.string.select_cause), null, getString(R.string.cancel), this)
            }
        }
        else{
            goToLoginAndReturn()
        }
    }

    /**
     * After returning, the reasons dialog is shown only if the user is now logged in, reusing the
     * mReportId saved before login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (LoginService.isLogged()){
            activity?.let {
                loadingVisibility(true)
                DictionaryDialog.showWith(it, Dictionary.ReportReasons, getString(R.string.select_cause), null, getString(R.string.cancel), this)
            }
        }
    }

    /**
     * Scrolling up or staying still (0 or below) shows the chips, and scrolling down hides them,
     * keeping the filter chips out of the way while reading.
     */
    override fun recyclerScrolling(verticalScroll: Int, atTop: Boolean) {
        if (verticalScroll <= 0) {
            requireView().findViewById<RatingsChipsLayout>(R.id.rating_chips_layout).show(250L)
        } else {
            requireView().findViewById<RatingsChipsLayout>(R.id.rating_chips_layout).hide(250L)
        }
    }

    /**
     * Registered only on the to-top button: it hides the button, jumps to the first rating and
     * tells the host.
     */
    override fun onClick(v: View?) {
        mPaginationScrollListener?.showToTop(false)
        requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view).scrollToPosition(0)
        mCallback?.onGoTopBtnClick(v)
    }

    /**
     * Opens the filter only when both the filter fragment and presenter exist, passing the
     * presenter's current query so the filter starts from it; mListener must be a RatingsInterface
     * or the cast throws.
     */
    override fun performMainAction() {
        val filterFragment = mFilterFrg
        val presenter = mPresenter
        if (filterFragment != null && presenter != null) {
            (mListener as RatingsInterface).openFilter(presenter.mQueryData, filterFragment as BaseFilterFragment<Any>, "ratings", 5)
        }
    }

    override fun performSecondaryAction() {
    }

    override fun haveMainAction(): Boolean {
        return mFabEnabled
    }

    override fun getMainActionIcon(): Int {
        return R.drawable.ic_filter_png
    }

    /**
     * Only a RatingsQueryData is accepted; the chips are rebuilt from it, the presenter's query is
     * replaced, and data is fetched again from the start.
     */
    override fun onFilterApplied(data: Any) {
        if (data is RatingsQueryData) {
            requireView().findViewById<RatingsChipsLayout>(R.id.rating_chips_layout).buildChips(data)
            requireView().findViewById<RatingsChipsLayout>(R.id.rating_chips_layout).show(250L)
            mPresenter?.mQueryData = data
            retrieveData()
        }
    }

    /**
     * Resetting before start keeps results of the new query from being appended to the old list;
     * the new first page then goes through addData in initAdapter.
     */
    private fun retrieveData() {
        mAdapter?.reset()
        mPresenter?.start(restClient)
    }

    /**
     * Removing a chip refetches with the presenter's current mQueryData.
     */
    override fun onItemChipClick(view: View, options: Int, currentData: BaseQueryData?) {
        retrieveData()
    }

    override fun onCloseAllChips() {
        retrieveData()
    }

    /**
     * While chips are shown, the top padding equals the chip container height so the first rating
     * is not covered; the list then returns to the top.
     */
    override fun onChipsHasContent(hasContent: Boolean) {
        if(isAdded) {
            if (hasContent) {
                val chipsPadding = resources.getDimension(R.dimen.chip_container_height).toInt()
                requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view).setPadding(0, chipsPadding, 0, 0)
            } else {
                requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view).setPadding(0, 0, 0, 0)
            }
            requireView().findViewById<RecyclerView>(R.id.company_ratings_recycler_view).scrollToPosition(0)
        }
    }

    /**
     * Moves the to-top button down below the visible chips, or back to the main padding when they
     * hide.
     */
    override fun onChipsVisible(visible: Boolean) {
        if(isAdded) {
            val yDelta = resources.getDimension(R.dimen.to_top_btn_chip_container_height_with_margin)
            val yInit = resources.getDimension(R.dimen.main_padding)
            if (visible) {
                requireView().findViewById<AppCompatImageView>(R.id.to_top_btn_cr).animate().y(yDelta)
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.to_top_btn_cr).animate().y(yInit)
            }
        }
    }

    /**
     * A loaded event only hides the loading shown before the dialog opened. Any other event with
     * accept null sends the selected reason key with the stored rating id and the company master
     * id to the presenter.
     */
    override fun onNext(t: DictionaryDialogData?) {
        if(t != null) {
            if(t.loaded) {
                loadingVisibility(false)
            } else {
                if(t.accept == null) {
                    mPresenter?.reportRating(mReportId, t.keySelected,company.companyMasterId )
                }
            }
        }

    }
    /**
     * Hides the loading indicator so it does not stay on screen when the dialog fails.
     */
    override fun onError(e: Throwable?) {
        loadingVisibility(false)

    }

    override fun onCompleted() {

    }
}
