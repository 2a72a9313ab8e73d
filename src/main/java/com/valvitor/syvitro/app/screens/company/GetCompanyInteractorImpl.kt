/*
 * Fetches one company through a Retrofit callback API and passes the outcome to whichever
 * presenter is bound at the time. obtainCompany sends the request with the portal and candidate
 * ids read from App.settingsService, and passes this object as the callback. Both success and
 * failure end in onCompanyRetrieved, and failure passes null. The presenter must be bound before
 * the response arrives, or the result is dropped.
 */
package com.valvitor.syvitro.app.screens.company

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.domain.RestClient
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GetCompanyInteractorImpl : CompanyActivityMVP.GetCompanyInteractor, Callback<Company> {

    private var mPresenter: CompanyActivityMVP.CompanyActivityPresenter? = null

    override fun bindPresenter(presenter: CompanyActivityMVP.CompanyActivityPresenter?) {
        mPresenter = presenter
    }

    /**
     * Nothing is cancelled here, so a request already in flight still reports to the presenter
     * that is bound when it completes.
     */
    override fun cancelTasks() = Unit

    override fun obtainCompany(companyMasterId: String?, companyId: String?, restClient: RestClient) {
        restClient.apiService.getCompany(App.settingsService.portalId,
                companyMasterId, companyId, App.settingsService.candidateId, this)
    }

    override fun success(t: Company?, response: Response?) {
        mPresenter?.onCompanyRetrieved(t)
    }

    /**
     * A failed request reaches the presenter as no company.
     */
    override fun failure(error: RetrofitError?) {
        mPresenter?.onCompanyRetrieved(null)
    }
}
