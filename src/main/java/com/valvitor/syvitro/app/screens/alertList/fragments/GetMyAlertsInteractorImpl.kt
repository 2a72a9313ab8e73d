/*
 * Requests one page of the current candidate's own alerts, acting as its own Retrofit callback.
 * Both outcomes go to onMyAlertsRetrieved on the bound presenter, so bindPresenter must run before
 * getAlerts or results are lost.
 */
package com.valvitor.syvitro.app.screens.alertList.fragments

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.Alert
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.results.PaginatedListResult
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GetMyAlertsInteractorImpl : MVP.GetMyAlertsInteractor, Callback<PaginatedListResult<Alert>?>
{
    private var mPresenter: MVP.MyAlertListPresenter? = null

    override fun bindPresenter(presenter: MVP.MyAlertListPresenter?)
    {
        mPresenter = presenter
    }

    override fun cancelTasks() {}

    override fun getAlerts(restClient: RestClient?, page: Int)
    {
        val candidateId = App.settingsService.candidateId
        // The page size is fixed at 20. If restClient or its apiService is null, no request is
        // made and the presenter is never called back.
        restClient?.apiService?.getAlertsList(candidateId, page, 20, this)
    }

    override fun success(paginatedListResult: PaginatedListResult<Alert>?, response: Response?)
    {
        mPresenter?.onMyAlertsRetrieved(paginatedListResult?.items, paginatedListResult?.total)
    }

    override fun failure(error: RetrofitError?)
    {
        // A failure is sent as (null, null) rather than as an error.
        mPresenter?.onMyAlertsRetrieved(null, null)
    }
}
