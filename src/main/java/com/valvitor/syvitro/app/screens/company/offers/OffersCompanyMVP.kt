/*
 * Declares the contracts between the company offers view, presenter and interactor. The interactor
 * fetches a page and reports back through onOffersRetrieved, where null means no usable data. The
 * presenter then drives the view's loading, empty and no-results states and passes a good page to
 * populateData.
 */
package com.valvitor.syvitro.app.screens.company.offers

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

interface OffersCompanyMVP {

    interface OffersCompanyView {
        fun loadingVisibility(show: Boolean)
        fun showNoResultsView(visible: Boolean)
        fun populateData(data: OffersPaginatedListResult)
        fun showEmptyView(visible: Boolean)
    }

    interface OffersCompanyPresenter {
        fun onOffersRetrieved(offers: OffersPaginatedListResult?)
    }

    interface OffersCompanyIteractor : BaseInteractor<OffersCompanyPresenter> {
        fun getOffers(restClient: RestClient?, currentPage: Int, company: Company?, queryData: OfferSearch?)
    }

}
