/*
 * Drives the offer detail pager: each page change updates the title and may load the next page of
 * offer ids. Call order matters. onViewCreated binds the interactor back to this presenter, and
 * bindInitParams supplies the client, search and pagination state. bindAdapter supplies the
 * adapter, which decides when more data is needed and receives the ids.
 */
package com.valvitor.syvitro.app.screens.detail.search

import com.valvitor.syvitro.app.adapters.offersDetail.OffersDetailViewPagerAdapter
import com.valvitor.syvitro.app.entities.DetailPaginationData
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.domain.RestClient

/**
 * sortBy is passed on every page request; null leaves the interactor's updateDate default.
 */
class OfferDetailActivityPresenterImpl(val sortBy: String?) : MVP.OfferDetailActivityPresenter {


    //region ATTRIBUTES
    var mView: MVP.View? = null
    var mPaginationData: DetailPaginationData? = null
    var mOfferSearchData: OfferSearch? = null
    var mRestClient: RestClient? = null
    var mViewPagerAdapter: OffersDetailViewPagerAdapter? = null
    val mGetNewPageDataInteractor: GetNewPageDataInteractorImpl = GetNewPageDataInteractorImpl()

    //endregion

    override fun onViewCreated(view: MVP.View?) {
        this.mView = view
        initInteractors()
    }


    override fun onDestroy() {
        // The view and adapter are released; a request already in flight still calls back into
        // this presenter but no longer reaches the adapter.
        this.mView = null
        this.mViewPagerAdapter = null
    }

    override fun initInteractors() {
        mGetNewPageDataInteractor.bindPresenter(this)
    }


    override fun bindInitParams(restClient: RestClient, offerSearchData: OfferSearch?, paginationData: DetailPaginationData?) {
        mRestClient = restClient
        mOfferSearchData = offerSearchData
        mPaginationData = paginationData
    }

    override fun onPageChange(position: Int) {
        getNewPageData(position)
        mView?.showTitle(getTitle(position))
    }

    override fun populateTitle(currentPosition: Int) {
        mView?.showTitle(getTitle(currentPosition))
    }

    override fun bindAdapter(adapter: OffersDetailViewPagerAdapter?) {
        this.mViewPagerAdapter = adapter
    }

    override fun onNewOffersRetrieved(newOffers: List<String>?) {
        mViewPagerAdapter?.addNewData(newOffers)
    }



    private fun getNewPageData(vpPosition: Int) {
        val needCallNewPage = needCallNewPage(vpPosition)
        // An unknown answer (no adapter) also requests the next page
        if (needCallNewPage != false) {
            // Requires pagination data, or the cast throws. The page is advanced before the
            // request, so page 2 becomes 3 and page 3 is requested.
            mPaginationData?.page = (mPaginationData?.page as Int) + 1
            mGetNewPageDataInteractor.getData(mRestClient, mOfferSearchData, mPaginationData?.page, sortBy)
        }
    }

    /**
     * Yields null without an adapter, and only then skips imAtLast. Otherwise it is true only when
     * the adapter wants data at this position and the last page has not been reached.
     */
    private fun needCallNewPage(vpPosition: Int): Boolean? = mViewPagerAdapter?.checkForNewData(vpPosition)?.and(!(mPaginationData?.imAtLast() as Boolean))

    fun getTitle(position: Int): String? = mViewPagerAdapter?.getTitle(position)
}
