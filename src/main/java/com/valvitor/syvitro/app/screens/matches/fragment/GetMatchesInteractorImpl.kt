/*
 * Fetches one page of an alert's matches through the API service and passes the outcome to the
 * bound presenter. getMatches makes the call with this object as the Retrofit callback. success
 * forwards the result and failure forwards null.
 */
package com.valvitor.syvitro.app.screens.matches.fragment

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult
import com.valvitor.syvitro.domain.RestClient
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

final class GetMatchesInteractorImpl : MVP.GetMatchesInteractor, Callback<OffersPaginatedListResult> {

    private var mPresenter: MVP.MatchesListPresenter? = null


    override fun cancelTasks() {
    }

    /**
     * Must run before a response arrives, because results reaching an unbound interactor are
     * dropped by the null-safe calls.
     */
    override fun bindPresenter(presenter: MVP.MatchesListPresenter?) {
        this.mPresenter = presenter
    }

    override fun getMatches(restClient: RestClient, page: Int, alertId: String, notificationId : String?) {
        val apiService = restClient.apiService

        // Page size is fixed at 20. A non-null notification id selects the notification variant of
        // the endpoint and is passed along to it.
        if (notificationId != null)
            apiService.getMatchesList_Notification(App.settingsService.getCandidateId(), alertId, page, 20,  notificationId, this)
        else
            apiService.getMatchesList(App.settingsService.getCandidateId(), alertId, page, 20, this)

    }

    override fun success(t: OffersPaginatedListResult?, response: Response?) {
        mPresenter?.onMatchesRetrieved(t)
    }

    override fun failure(error: RetrofitError?) {
        mPresenter?.onMatchesRetrieved(null)
    }
}
