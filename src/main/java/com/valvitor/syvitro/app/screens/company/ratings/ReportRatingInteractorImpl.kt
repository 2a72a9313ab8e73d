/*
 * Sends a report about one rating and passes the reply to the presenter given in the constructor.
 * Because of that, bindPresenter does nothing, and a failed request is passed on as a null result.
 */
package com.valvitor.syvitro.app.screens.company.ratings

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.request.parameters.ReportRatingRequestData
import com.valvitor.syvitro.data.entities.response.ReportRatingResponse
import com.valvitor.syvitro.domain.RestClient
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ReportRatingInteractorImpl(val mPresenter: RatingsCompanyMVP.RatingsCompanyPresenter): RatingsCompanyMVP.ReportRatingInteractor, Callback<ReportRatingResponse> {

    override fun bindPresenter(presenter: RatingsCompanyMVP.RatingsCompanyPresenter?) {

    }

    override fun cancelTasks() {

    }

    override fun reportRating(restClient: RestClient?, id: String?, reasonId: Int, masterId: String) {
        // The body joins the given rating id, reason and master id with the portal, candidate,
        // user and curriculum ids from App.settingsService. With a null restClient or apiService,
        // nothing is sent.
        restClient?.apiService?.let {
            it.postReportRating(App.settingsService.portalId, ReportRatingRequestData("com.valvitor.syvitro", id, App.settingsService.candidateId, App.settingsService.userId, App.settingsService.curriculumId, reasonId, masterId), this)
        }
    }

    override fun success(t: ReportRatingResponse?, response: Response?) {
        mPresenter.onRatingReported(t)
    }

    override fun failure(error: RetrofitError?) {
        mPresenter.onRatingReported(null)
    }
}
