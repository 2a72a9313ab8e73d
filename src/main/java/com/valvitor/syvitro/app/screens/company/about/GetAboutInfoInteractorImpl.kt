/*
 * Fetches about info for a company and acts as its own Retrofit callback. getInfo starts the
 * request and passes this object as the callback. success hands the body to the presenter, and
 * failure hands it null, which the presenter shows as the empty view.
 */
package com.valvitor.syvitro.app.screens.company.about

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyAboutResponse
import com.valvitor.syvitro.domain.RestClient

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GetAboutInfoInteractorImpl(val mPresenter: AboutCompanyMVP.AboutCompanyPresenter)
    : AboutCompanyMVP.GetAboutInfoInteractor, Callback<CompanyAboutResponse> {

    override fun bindPresenter(presenter: AboutCompanyMVP.AboutCompanyPresenter?) {

    }

    override fun cancelTasks() {

    }

    /**
     * If restClient or its apiService is null, no request is made and neither callback fires. A
     * null company sends null ids.
     */
    override fun getInfo(restClient: RestClient?, company: Company?) {
        restClient?.apiService?.getCompanyAboutInfo(App.settingsService.portalId,
                company?.companyId,
                company?.companyMasterId,
                this)
    }

    override fun success(t: CompanyAboutResponse?, response: Response?) {
        mPresenter.onAboutInfoRetrieved(t)
    }

    override fun failure(error: RetrofitError?) {
        mPresenter.onAboutInfoRetrieved(null)
    }
}
