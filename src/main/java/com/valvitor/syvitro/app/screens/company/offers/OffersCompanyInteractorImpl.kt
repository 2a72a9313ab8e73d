/*
 * Fetches one page of a company's job offers from the REST API and hands the result to the
 * presenter given at construction. getOffers reads the portal id and a stored control date from
 * App.settingsService, then picks the logged-in or anonymous endpoint according to
 * LoginService.isLogged(). Both calls ask for 20 offers ordered by "publicationDate" and send "0"
 * for any absent filter id. One shared callback forwards the response body on success, or null on
 * any RetrofitError, to onOffersRetrieved.
 */
package com.valvitor.syvitro.app.screens.company.offers

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult
import com.valvitor.syvitro.domain.RestClient
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class OffersCompanyInteractorImpl(val mPresenter: OffersCompanyPresenterImpl?) : OffersCompanyMVP.OffersCompanyIteractor {

    override fun bindPresenter(presenter: OffersCompanyMVP.OffersCompanyPresenter?) {

    }


    /**
     * Shared by both endpoints, so the presenter cannot tell a failed request from a response with
     * no body; both arrive as null.
     */
    private val offersCallback = object : Callback<OffersPaginatedListResult> {
        override fun success(offers: OffersPaginatedListResult?, response: Response?) {
            mPresenter?.onOffersRetrieved(offers)
        }

        override fun failure(error: RetrofitError) {
            mPresenter?.onOffersRetrieved(null)
        }
    }

    override fun cancelTasks() {

    }

    /**
     * currentPage is passed through unchanged. When restClient or its apiService is null, no
     * request is made and the callback never fires.
     */
    override fun getOffers(restClient: RestClient?, currentPage: Int, company: Company?, queryData: OfferSearch?) {
        val settingsService = App.settingsService
        val portalId = settingsService.portalId
        val apiService = restClient?.apiService
        // Read once per call and passed as is to whichever endpoint is chosen.
        val controlDate = App.settingsService.getStoredParamString("new_control_date")

        // The logged-in branch also sends the candidate id and turns null search text into an
        // empty string; with queryData null this sends "" for the text and "0" for each of the
        // eight id filters.
        if (LoginService.isLogged()) {
            if (apiService != null) {
                apiService.findCompanyOffersLogged(company?.companyId,
                        settingsService.candidateId,
                        currentPage,
                        portalId,
                        20,
                        queryData?.searchText ?: "",
                        queryData?.locationId?.toString() ?: "0",
                        queryData?.cityId?.toString() ?: "0",
                        queryData?.categoryId?.toString() ?: "0",
                        queryData?.salaryId?.toString() ?: "0",
                        controlDate,
                        "publicationDate",
                        0,
                        queryData?.contractTypeId?.toString() ?: "0",
                        queryData?.employmentTypeId?.toString() ?: "0",
                        queryData?.publicationDateId?.toString() ?: "0",
                        offersCallback)
            }
        } else {
            // The anonymous branch sends no candidate id and passes searchText as is, so it is
            // null when there is no query.
            if (apiService != null) {
                apiService.findCompanyOffersNotLogged(company?.companyId,
                        currentPage,
                        portalId,
                        20,
                        queryData?.searchText,
                        queryData?.locationId?.toString() ?: "0",
                        queryData?.cityId?.toString() ?: "0",
                        queryData?.categoryId?.toString() ?: "0",
                        queryData?.salaryId?.toString() ?: "0",
                        controlDate,
                        "publicationDate",
                        0,
                        queryData?.contractTypeId?.toString() ?: "0",
                        queryData?.employmentTypeId?.toString() ?: "0",
                        queryData?.publicationDateId?.toString() ?: "0",
                        offersCallback)
            }
        }
    }
}
