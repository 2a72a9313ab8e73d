/*
 * Fetches one page of rated companies that match a query and hands the result to the presenter.
 * The class is its own Retrofit callback.
 */
package com.valvitor.syvitro.app.screens.compuadvisor.fragment

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.response.CompanyPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GetCompuAdvisorCompaniesInteractorImpl(val mPresenter: CompuAdvisorFragmentMVP.CompaniesBrowserPresenter) : CompuAdvisorFragmentMVP.GetWithQueryInteractor, Callback< CompanyPaginatedListResult?> {

    override fun getCompaniesByQuery(restClient: RestClient?, query: String?, orderBy: Int, page: Int) {
        // If restClient or apiService is null, no request is sent and the presenter gets no
        // callback.
        restClient?.apiService?.getRatedCompaniesByQuery(App.settingsService.portalId, page, 20, query, 0, orderBy, this)
    }

    override fun success(t: CompanyPaginatedListResult?, response: Response?) {
        mPresenter.onDataRetrieved(t)

    }

    override fun failure(error: RetrofitError?) {
        // A failure is passed on as null.
        mPresenter.onDataRetrieved(null)
    }
}
