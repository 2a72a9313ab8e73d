/*
 * Loads a company's offers page by page through an OffersCompanyInteractorImpl created in init and
 * shows the results in the view. start and retrieveNewPageData both show the loader and request
 * mCurrentPage with the current queryData; retrieveNewPageData does so only when the base class's
 * checkPagination() allows it. onOffersRetrieved hides the loader, stores the total in mTotal and
 * fills the list, or shows the no-results view.
 */
package com.valvitor.syvitro.app.screens.company.offers

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

class OffersCompanyPresenterImpl(var mView: OffersCompanyMVP.OffersCompanyView?,
                                 val mCompany: Company,
                                 analyticsScreenName: String) : BasePaginationPresenterImpl<OffersCompanyMVP.OffersCompanyView, JobOffer>(analyticsScreenName), OffersCompanyMVP.OffersCompanyPresenter {

    private var mInteractor: OffersCompanyMVP.OffersCompanyIteractor? = null
    /**
     * Filters sent with every request; set them before start or the next page request. Null sends
     * default values for every filter.
     */
    var queryData: OfferSearch? = null

    init {
        initInteractors()
    }

    override fun onViewCreated(view: OffersCompanyMVP.OffersCompanyView?) {

    }

    override fun start(restClient: RestClient?) {
        super.start(restClient)
        mView?.loadingVisibility(true)
        mInteractor?.getOffers(restClient, mCurrentPage, mCompany, queryData)
    }

    override fun retrieveNewPageData(restClient: RestClient?) {
        if(checkPagination()) {
            mView?.loadingVisibility(true)
            mInteractor?.getOffers(restClient, mCurrentPage, mCompany, queryData)
        }
    }

    override fun onDestroy() {
        // Results that arrive after this are dropped, because every view call is null-safe.
        mView = null
    }

    override fun initInteractors() {
        mInteractor = OffersCompanyInteractorImpl(this)
    }

    override fun onOffersRetrieved(offers: OffersPaginatedListResult?) {
        mView?.loadingVisibility(false)

        // A total of 0 is handled like a failed request, and mTotal keeps its previous value in
        // that case.
        if(offers != null && offers.total != 0) {
            mTotal = offers.total
            mView?.populateData(offers)
            mView?.showEmptyView(false)
        } else {
            mView?.showNoResultsView(true)
        }
    }

}
