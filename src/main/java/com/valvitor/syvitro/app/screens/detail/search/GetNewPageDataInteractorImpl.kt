/*
 * Fetches one page of job-offer ids for the offer detail pager and reports them to the bound
 * presenter. Retrofit calls back into success or failure on this object, and both report through
 * mPresenter, so bindPresenter must come before getData. Failure reports null, so the presenter
 * hears back either way.
 */
package com.valvitor.syvitro.app.screens.detail.search

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.crosscutting.utils.DateUtils
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.results.PaginatedListResult
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GetNewPageDataInteractorImpl : MVP.GetNewPageDataInteractor, Callback<PaginatedListResult<JobOffer>> {

    //region ATTRIBUTES
    var mPresenter: MVP.OfferDetailActivityPresenter? = null
    //endregion

    private val SORT_LIST_FIELDS = "isHighlighted"

    override fun bindPresenter(presenter: MVP.OfferDetailActivityPresenter?) {
        this.mPresenter = presenter
    }

    override fun getData(restClient: RestClient?, offerSearchData: OfferSearch?, page: Int?, sort_field: String?) {
        val settingsService = App.settingsService

        // Throws if App.settingsService is unset, before any request is sent.
        val portalId = settingsService!!.portalId

        // A null page asks for page 1 and a null sort_field sorts by updateDate, with 20 offers
        // per page. A null restClient or apiService sends nothing, so no callback follows.
        restClient?.apiService?.getJobOffersIds(page ?: 1, portalId, 20
                , offerSearchData?.searchText
                , offerSearchData?.locationId.toString()
                , offerSearchData?.cityId.toString()
                , offerSearchData?.categoryId.toString()
                , offerSearchData?.salaryId.toString()
                , offerSearchData?.publishedSince, "id"
                , sort_field ?: "updateDate"
                , DateUtils.getDateToServerFormat(offerSearchData?.dateLastSearch)
                , offerSearchData?.contractTypeId.toString()
                , offerSearchData?.employmentTypeId.toString()
                , offerSearchData?.publicationDateId.toString(), this)
    }

    override fun cancelTasks() {
    }

    override fun success(t: PaginatedListResult<JobOffer>?, response: Response?) {
        // A null result or a null item list gives null, the same signal that failure sends.
        val ids = t?.items?.map { obj: JobOffer -> obj.id }
        mPresenter?.onNewOffersRetrieved(ids)
    }

    override fun failure(error: RetrofitError?) {
        mPresenter?.onNewOffersRetrieved(null)
    }

}
