/*
 * Requests the top ten rated companies for the current portal. It hands the result to the same
 * onDataRetrieved callback that the paged queries use, and a failure arrives there as null.
 */
package com.valvitor.syvitro.app.screens.compuadvisor.fragment

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.response.CompanyPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GetTopTenInteractorImpl(val mPresenter: CompuAdvisorFragmentMVP.CompaniesBrowserPresenter) : CompuAdvisorFragmentMVP.GetTopTenInteractor, Callback<CompanyPaginatedListResult?> {

    override fun getTopTen(restClient: RestClient?) {
        // If restClient or apiService is null, no request is made.
        restClient?.apiService?.getTopTenRatedCompanies(App.settingsService.portalId, this)
    }

    override fun failure(error: RetrofitError?) {
        mPresenter.onDataRetrieved(null)
    }

    override fun success(t: CompanyPaginatedListResult?, response: Response?) {
        mPresenter.onDataRetrieved(t)
    }
}
