/*
 * Fetches one page of a company's ratings from the API service and passes the reply to the
 * presenter held in mPresenter. The object is its own Retrofit callback, so bindPresenter must run
 * before getNewRatings. Success forwards the body and failure forwards null, which the presenter
 * treats as an error.
 */
package com.valvitor.syvitro.app.screens.company.ratings

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.RatingsQueryData
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse
import com.valvitor.syvitro.domain.RestClient
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GetRatingsCompanyInteractorImpl : RatingsCompanyMVP.GetRatingsCompanyInteractor, Callback<CompanyRatingsResponse> {

    var mPresenter: RatingsCompanyMVP.RatingsCompanyPresenter? = null

    override fun cancelTasks() {

    }

    override fun bindPresenter(presenter: RatingsCompanyMVP.RatingsCompanyPresenter?) {
        mPresenter = presenter
    }

    override fun getNewRatings(restClient: RestClient?, page: Int, company: Company?, queryData: RatingsQueryData?) {
        // When restClient or its apiService is null, nothing is sent and the presenter gets no
        // callback.
        restClient?.apiService?.let {
            // 20 ratings per page
            it.getRatingsForCompany(App.settingsService.portalId, company?.companyId, company?.companyMasterId, page, 20, queryData?.location?.key ?: 0, queryData?.category?.key ?: 0, this)
        }
    }

    override fun success(t: CompanyRatingsResponse?, response: Response?) {
        mPresenter?.onRatingsReceived(t)
    }

    override fun failure(error: RetrofitError?) {
        mPresenter?.onRatingsReceived(null)
    }
}
