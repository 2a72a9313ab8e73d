/*
 * Drives a paginated list of job offers. It fetches pages through GetOffersUseCase, feeds each
 * result into an OffersRecyclerAdapter, and exposes loading, total and click state to the screen
 * through LiveData. doNewQuery replaces the search and resets the page to 1 before fetching.
 * onNextPage copies currentPage into searchData.page before fetching the next page. Each fetch
 * logs a Firebase search event, runs on the io scheduler and is handled on the main thread, where
 * ads may be reloaded and the saved search's date is updated. A nested factory builds the
 * ViewModel from the same four constructor values.
 */
package com.valvitor.syvitro.app.screens.offers.fragment

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.adapters.offers.OffersRecyclerAdapter
import com.valvitor.syvitro.app.holders.OffersViewHolder
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.search.repository.RecentSearchRepository
import com.valvitor.syvitro.app.services.ListingIdParserService
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.PaginatedViewModel
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.data.entities.response.AdsResponse
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.results.PaginatedListResult
import com.valvitor.syvitro.domain.webHits.WebHitManager

import java.util.Date

import com.syvitro.library.crosscutting.IEventEmitter

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * [OfferListViewModel]
 *
 * Business logic for list of offers
 */
class OfferListViewModel(
        val restClient: RestClient,
        val settingsService: SettingsService,
        val analyticsName: String,
        val type: String
) : PaginatedViewModel() {

    /**
     * Data driven events
     */
    val loadingLVD: MutableLiveData<Boolean> = MutableLiveData()
    val offerClickedLVD: MutableLiveData<OfferClickedData> = MutableLiveData()
    val getOffersUseCase = GetOffersUseCase()
    var searchData = OfferSearch()

    // ---------------- Offers -------------------
    var adapter = OffersRecyclerAdapter(PaginatedListResult(ArrayList<JobOffer>(), 0), true, true, analyticsName)

    /**
     * Assigned in init and used only by updateSearchDataDate to record when a saved search last
     * returned results.
     */
    private var mRecentSearchRepo: RecentSearchRepository

    /**
     * Initialize
     */
    init {
        mRecentSearchRepo = RecentSearchRepository()
        // Paging starts at page 1, and doNewQuery resets to the same value for a new search.
        currentPage.value = 1
        // Each adapter click becomes an OfferClickedData posted to offerClickedLVD, and building
        // that value also runs the first-offer check.
        adapter.setOnOfferClickListener(object : OffersViewHolder.OnJobOfferClickListener {
            override fun onOfferClick(offer: JobOffer, position: Int, idsContainer: ListingIdParserService, orderBy: String?) {
                offerClickedLVD.value = OfferClickedData(offer, position, idsContainer, orderBy)
            }
        })
    }

    /**
     * overriden methods
     */
    override fun analyticsName(): String {
        return analyticsName
    }

    override fun onNextPage() {
        // hit web
        WebHitManager.hit(WebHitManager.TYPE.JOBS)

        // load next page
        if (checkPagination()) {
            // When currentPage holds no value, no request is made.
            currentPage.value?.let {
                searchData.page = it
                getOffers()
            }
        }
    }

    fun getOffers() {
        // track firebase besides webhits
        sendFirebaseEvent()
        // loadingLVD stays true from subscription until the stream completes or fails. Errors are
        // posted to the event bus, and then onErrorResumeNext replaces them with an empty stream,
        // so the subscriber never sees the failure.
        getOffersUseCase.getOffers(restClient, settingsService.portalId, type, searchData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingLVD.value = true }
                .doOnTerminate { loadingLVD.value = false }
                .doOnError { IEventEmitter.eventBus.post(it) }
                .doOnNext { result ->
                    totalLVD.value = result.total
                    //Ads
                    // only reload ads here when the new preload is not active
                    if (!App.settingsService.isAdsNewPreloadActive()) {
                        // only reload ads once the page reaches the fast-load threshold
                        if (searchData.page >= AdsResponse.TOTAL_OF_ITEMS_TO_FAST_LOAD)
                            // Ads are reloaded here only when the new preload is off and the page
                            // number is at least TOTAL_OF_ITEMS_TO_FAST_LOAD. AD items whose
                            // adMobID has no entry in AdsResponse.ads are skipped by the safe
                            // call.
                            result.items.filter { it.isAD() }.forEach {
                                AdsResponse.ads[it.adMobID]?.adView?.loadAd(AdRequest.Builder().build())
                            }
                    }
                    // adapter
                    adapter.addData(result, currentPage.value ?: 1, totalLVD)
                    // date
                    val date = result.date
                    // The date from the response is stored only for a search that is not empty and
                    // has an id, so unsaved searches are left alone.
                    updateSearchDataDate(date)
                }
                .onErrorResumeNext(Observable.empty()).subscribe()
    }

    /**
     * Value carried by offerClickedLVD, holding everything the screen needs to open the clicked
     * offer.
     */
    data class OfferClickedData(val offer: JobOffer, val position: Int, val idsContainer: ListingIdParserService, val orderBy: String?) {
        init {
            setFirstOffertSeen(offer)
        }

        /**
         * Logs the first offer seen event once
         */
        fun setFirstOffertSeen(offer: JobOffer) {
            // track firsts to firebase
            if (App.settingsService.getStoredParamBoolean("first_offer_seen") == false) {
                // The event fires only while the stored flag reads false, and storing true right
                // after keeps it from firing again on later clicks.
                App.firebaseAnalytics.logEvent("first_offer", FirebaseBundle.Builder().build())
                // save status
                App.settingsService.storeParam("first_offer_seen", true)
            }

        }
    }

    /**
     * The new search always starts at page 1. When initialized is false, only the state is
     * replaced and no request is sent.
     */
    fun doNewQuery(searchData: OfferSearch, initialized: Boolean) {
        this.searchData = searchData
        this.currentPage.value = 1
        if (initialized)
            this.getOffers()
    }

    private fun updateSearchDataDate(date: Date) {
        if (!searchData.isEmptySearch() && searchData.id != null) {
            mRecentSearchRepo.updateLastSearchDate(searchData.id!!, date)
        }
    }

    /**
     * ViewModelFactory
     */
    class OfferListViewModelFactory(
            val restClient: RestClient,
            val settingsService: SettingsService,
            val analyticsName: String,
            val type: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only OfferListViewModel or a supertype of it passes this check, and any other
            // requested class throws.
            if (modelClass.isAssignableFrom(OfferListViewModel::class.java))
                return OfferListViewModel(restClient, settingsService, analyticsName, type) as T
            throw IllegalArgumentException("Unknown viewmodel class")
        }

    }

    /**
     * Apply new for user
     */
    fun onNewApply() {
        // Passes the new application straight to the adapter, which owns the list state.
        adapter.newApply()
    }

    ////////////////////////////////////
    //      Firebase Analytics
    ///////////////////////////////////
    private fun sendFirebaseEvent() {
        // The event carries the category and search text of the searchData in use when the fetch
        // starts.
        val bundle = FirebaseBundle.Builder()
                .put(FirebaseAnalytics.Param.ITEM_CATEGORY, searchData.category)
                .put(FirebaseAnalytics.Param.SEARCH_TERM, searchData.searchText)
                .build()
        App.firebaseAnalytics.logEvent("view_search_results", bundle)
    }
}
