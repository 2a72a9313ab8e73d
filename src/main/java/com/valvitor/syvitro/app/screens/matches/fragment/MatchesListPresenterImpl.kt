/*
 * Drives the paginated matches list for one alert. Construction creates the interactor and binds
 * this presenter to it, and start and retrieveNewPageData request the current page.
 * onMatchesRetrieved stores the total and pushes the page to the view. mCurrentPage, mTotal and
 * checkPagination come from BasePaginationPresenterImpl.
 */
package com.valvitor.syvitro.app.screens.matches.fragment

import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl
import com.valvitor.syvitro.data.entities.Match
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

class MatchesListPresenterImpl(var mView: MVP.MatchesListView?, val mAlertId: String, val notificationId: String?, analyticsScreenName: String) : BasePaginationPresenterImpl<MVP.MatchesListView, Match>(analyticsScreenName), MVP.MatchesListPresenter {



    override fun initInteractors() {
        mGetMatchesInteractor.bindPresenter(this)
    }

    /**
     * A null result, which the interactor sends on failure, is ignored, so the total, the list and
     * the loading indicator keep their current state.
     */
    override fun onMatchesRetrieved(matches: OffersPaginatedListResult?) {
        matches?.let {
            mTotal = it.getTotal()
            mView?.populateMatches(it)
            mView?.setLoadingVisibility(false)
        }
    }

    private val mGetMatchesInteractor: MVP.GetMatchesInteractor

    init {
        // The interactor is assigned before initInteractors runs, since binding dereferences it.
        mGetMatchesInteractor = GetMatchesInteractorImpl()
        initInteractors()

    }

    override fun start(restClient: RestClient?) {
        super.start(restClient)

        restClient?.let { getMatches(it) }

    }

    override fun onViewCreated(view: MVP.MatchesListView?) {

    }

    /**
     * Clearing the view means later responses update nothing, because every view call is
     * null-safe.
     */
    override fun onDestroy() {
        this.mView = null
    }

    private fun getMatches(restClient: RestClient) {
        mView?.setLoadingVisibility(true)
        mGetMatchesInteractor.getMatches(restClient, mCurrentPage, mAlertId, notificationId)
    }

    override fun retrieveNewPageData(restClient: RestClient?) {
        // Fetches only when checkPagination allows it and a client is present.
        if (checkPagination()) restClient?.let { getMatches(it) }
    }
}
