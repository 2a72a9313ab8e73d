/*
 * Shows one sort order of job offers in a RecyclerView, as a page of a view pager, backed by an
 * OfferListViewModel built from the sort key and search data in the fragment arguments.
 * newInstance packs those arguments, onCreate derives the analytics name from the sort key,
 * onViewCreated builds the view model, its observers and the list, and initFragment loads page 1
 * only once. The host context must implement both listener interfaces, because onAttach casts it,
 * and the totals observer also casts the activity to OffersListActivity. The host's chip show and
 * hide calls move the go-top button and pad the list, and a padding request that comes before the
 * view exists is applied later.
 */
package com.valvitor.syvitro.app.screens.offers.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.OffersViewHolder
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler
import com.valvitor.syvitro.app.screens.offers.OffersListActivity
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.ADMap
import com.valvitor.syvitro.databinding.FragmentJobOffersListBinding
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.webHits.WebHitManager

class OfferListFragment : BaseViewPagerFragment(), ScrollPaginationHandler.OnGoTopButtonClickListener {

    var position: Int = 0

    private lateinit var viewModel: OfferListViewModel

    private var activityCallback: OffersViewHolder.OnJobOfferClickListener? = null
    private var goTopCallback: JobOfferFragmentListener? = null

    private var scrollPaginationHandler: ScrollPaginationHandler? = null

    private lateinit var viewBinding: FragmentJobOffersListBinding

    override fun getAnalyticsName(): String = analyticsName

    /**
     * Kept when there is no sort argument or the key is unknown. It is also the key passed to
     * ADMap in onCreate and onDestroy.
     */
    private var analyticsName = "Fragment no inicializado"
    /**
     * Set when a show-padding request arrives before the view exists, and cleared when
     * onViewCreated applies it.
     */
    private var pendingPadding: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            val fragmentTitle = arguments!!.getString(ARG_ORDER_BY)
            if (fragmentTitle != null) {
                analyticsName = getAnalyticsName(fragmentTitle)
                // The ad list is keyed by the analytics name, and onDestroy cleans it with the
                // same key.
                ADMap.getAdList(analyticsName)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated normally builds the view model first, and this guard stops a second build.
        // If the arguments are null, initViewModel does nothing and the view model stays
        // uninitialized.
        if (!this::viewModel.isInitialized)
            initViewModel()

        // A web hit is recorded only while this page is the visible one.
        if (visible) {
            WebHitManager.hit(WebHitManager.TYPE.JOBS)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // These casts throw ClassCastException if the host does not implement both interfaces.
        this.activityCallback = context as OffersViewHolder.OnJobOfferClickListener
        this.goTopCallback = context as JobOfferFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentJobOffersListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: initViewModel creates the pagination handler and the view model, the
        // observers need the view model, and initRecycler calls the handler's init after setting
        // the adapter.
        initViewModel()
        observeViewModel()
        initRecycler()
        if (pendingPadding) {
            pendingPadding = false
            notifyPaddingToShowChips(true)
        }
    }

    override fun initFragment() {
        // Runs once per instance and only after the view model exists. Each first load resets the
        // search to page 1.
        if (!isInitialized && this::viewModel.isInitialized) {
            this.viewModel.searchData.setPage(1)
            this.viewModel.getOffers()
            isInitialized = true
            viewBinding.setInitialized(true)
        }
    }

    //region viewModel
    private fun initViewModel() {
        val args = this.arguments
        if (args != null) {
            this.viewModel = ViewModelProviders.of(this, OfferListViewModel.OfferListViewModelFactory(RestClient.getInstance(context),
                    SettingsService.getInstance(context),
                    analyticsName,
                    args.getString(ARG_ORDER_BY))
            )
                    .get(OfferListViewModel::class.java)
            // The search data is taken from the arguments on every init, even when
            // ViewModelProviders returns an existing view model.
            this.viewModel.searchData = args.getParcelable(ARG_SEARCH_DATA)
            this.scrollPaginationHandler = ScrollPaginationHandler(this.viewModel, view!!.findViewById<RecyclerView>(R.id.offers_recycler))
            this.scrollPaginationHandler?.setToTopButton(view!!.findViewById<AppCompatImageView>(R.id.to_top_btn), this)
            viewBinding.setViewModel(this.viewModel)

            // A page created with initOnCreate loads at once, sends its analytics event and marks
            // itself visible. Other pages wait for initFragment to be called later.
            if (args.getBoolean(ARG_INIT_ON_CREATE)) {
                this.initFragment()
                sendAnalyticsEvent()

                visible = true
            }
        }
    }

    private fun observeViewModel() {
        // The fragment is the lifecycle owner, so removing old observers first stops duplicate
        // callbacks when the view is created again.
        this.viewModel.loadingLVD.removeObservers(this)
        this.viewModel.totalLVD.removeObservers(this)
        this.viewModel.offerClickedLVD.removeObservers(this)
        this.viewModel.loadingLVD.observe(this, Observer<Boolean> { loading ->
            loading?.let {
                viewBinding.setLoading(it)
            }
        })

        this.viewModel.totalLVD.observe(this, Observer<Int> { total ->
            total?.let {
                viewBinding.setTotalOffers(it)
                // A new total marks the current pagination load as finished.
                scrollPaginationHandler?.notifyLoading(false)
                (activity as OffersListActivity).populateTotalOffers(it)
            }
        })

        this.viewModel.offerClickedLVD.observe(this, Observer<OfferListViewModel.OfferClickedData> { data ->
            data?.let { activityCallback?.onOfferClick(it.offer, it.position, it.idsContainer, it.orderBy) }
        })
    }
    //endregion viewModel

    private fun initRecycler() {
        view!!.findViewById<RecyclerView>(R.id.offers_recycler).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.offers_recycler).adapter = viewModel.adapter

        this.scrollPaginationHandler?.init()
    }

    private fun getAnalyticsName(orderBy: String): String {
        // The three known sort keys map to analytics names, and any other key gets the default
        // name.
        when (orderBy) {
            "publicationDate" -> return getString(R.string.offerslistdateactivity)
            "updateDate" -> return getString(R.string.offerslistrelevancyactivity)
            "salary" -> return getString(R.string.offerslistsalaryactivity)
            else -> return "Fragment no inicializado"
        }
    }

    /**
     * Example: "salary" gives 2 and "updateDate" gives 1. Null or an unknown key gives 0, and the
     * result is also stored in position.
     */
    fun getPosition(orderBy: String?): Int {
        if (orderBy != null)
            when (orderBy) {
                "publicationDate" -> position = 0
                "updateDate" -> position = 1
                "salary" -> position = 2
                else -> position = 0
            }
        else
            position = 0
        return position
    }

    fun notifyChipsShown(shown: Boolean) {
        // Resources and the view are unavailable when the fragment is not added or has no view.
        if (!isAdded || view == null)
            // If the fragment is detached or has no view, the call is ignored, so the button is
            // not moved.
            return

        val heightBefore = resources.getDimension(R.dimen.to_top_btn_chip_container_height_with_margin)
        val heightNormal = resources.getDimension(R.dimen.main_padding)

        // Animates the button's absolute y to the chip container height plus margin when chips
        // show, and back to main_padding when they hide.
        if (shown) {
            view!!.findViewById<AppCompatImageView>(R.id.to_top_btn).animate().y(heightBefore)
        } else {
            view!!.findViewById<AppCompatImageView>(R.id.to_top_btn).animate().y(heightNormal)
        }
    }

    fun notifyPaddingToShowChips(shown: Boolean) {
        if (!isAdded || view == null) {
            // Applied later in onViewCreated
            if (shown) pendingPadding = true
            return
        }

        val padding = resources.getDimension(R.dimen.chip_container_height).toInt()

        if (shown) {
            view!!.findViewById<RecyclerView>(R.id.offers_recycler).setPadding(0, padding, 0, 0)
            // Scrolls back to the first item after the top padding is added.
            view!!.findViewById<RecyclerView>(R.id.offers_recycler).scrollToPosition(0)
        } else {
            view!!.findViewById<RecyclerView>(R.id.offers_recycler).setPadding(0, 0, 0, 0)
        }
    }

    fun doNewQuery(searchData: OfferSearch) {
        if (this::viewModel.isInitialized) {
            // Every new query restarts at page 1. The view model is told whether this page has
            // already done its first load.
            searchData.setPage(1)
            viewModel.doNewQuery(searchData, isInitialized)
        }
    }

    override fun onGoTopClicked() {
        goTopCallback?.onGoTop()
    }

    fun notifyNewApply() {
        // Only the visible page with a built view model forwards a new application.
        if (!visible || !this::viewModel.isInitialized) return
        viewModel.onNewApply()
    }

    interface JobOfferFragmentListener {
        fun onGoTop()
    }

    companion object {
        const val ARG_ORDER_BY = "order_by"
        const val ARG_INIT_ON_CREATE = "init_on_create"
        const val ARG_SEARCH_DATA = "search_data"

        /**
         * Arguments are stored in a Bundle rather than a constructor, so initViewModel and
         * onCreate read them back from it.
         */
        fun newInstance(orderBy: String, searchData: OfferSearch, initOnCreate: Boolean): OfferListFragment {
            val frg = OfferListFragment()

            val args = Bundle()
            args.putString(ARG_ORDER_BY, orderBy)
            args.putBoolean(ARG_INIT_ON_CREATE, initOnCreate)
            args.putParcelable(ARG_SEARCH_DATA, searchData)

            frg.arguments = args
            return frg
        }
    }

    override fun onDestroy() {
        // Cleans the ad list under the same analytics name used in onCreate, before the superclass
        // teardown.
        ADMap.cleanADList(analyticsName)
        super.onDestroy()
    }
}
