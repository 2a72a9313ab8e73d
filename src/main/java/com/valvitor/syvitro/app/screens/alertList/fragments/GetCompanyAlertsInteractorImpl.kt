/*
 * Requests one page of followed companies for the stored portal and candidate, acting as its own
 * Retrofit callback. Both success and failure report back through onCompanyAlertsRetrieved on the
 * bound presenter, so bindPresenter must come before getAlerts or results are dropped.
 */
package com.valvitor.syvitro.app.screens.alertList.fragments

import com.valvitor.syvitro.App
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.results.PaginatedListResult
import com.valvitor.syvitro.data.entities.request.parameters.CompanyAlert
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GetCompanyAlertsInteractorImpl : MVP.GetCompanyAlertsInteractor, Callback<PaginatedListResult<CompanyAlert>?>
{
    private var mPresenter: MVP.CompanyAlertListPresenter? = null

    override fun bindPresenter(presenter: MVP.CompanyAlertListPresenter?)
    {
        mPresenter = presenter
    }

    override fun cancelTasks() {}

    override fun getAlerts(restClient: RestClient?, page: Int)
    {
        // The page size is fixed at 20. If restClient or its apiService is null, nothing is sent
        // and no callback fires.
        restClient?.apiService?.getCompanyFollowList(App.settingsService.portalId, App.settingsService.candidateId, page, 20, this)
    }

    override fun success(paginatedListResult: PaginatedListResult<CompanyAlert>?, response: Response?)
    {
        mPresenter?.onCompanyAlertsRetrieved(paginatedListResult?.items, paginatedListResult?.total)
    }

    override fun failure(error: RetrofitError?)
    {
        // A failure becomes (null, null), so the presenter keeps its previous total.
        mPresenter?.onCompanyAlertsRetrieved(null, null)
    }
}
