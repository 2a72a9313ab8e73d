/*
 * Sets out the contracts for the company ratings screen. The view shows states and data, the
 * presenter coordinates, and two interactors make the network calls. The interactors report back
 * only through presenter callbacks: onRatingsReceived for a page of ratings and onRatingReported
 * for a report, where the shown implementations pass null for a failed request. The presenter then
 * passes the results on to the view.
 */
package com.valvitor.syvitro.app.screens.company.ratings

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.RatingsQueryData
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse
import com.valvitor.syvitro.data.entities.response.ReportRatingResponse
import com.valvitor.syvitro.domain.RestClient

interface RatingsCompanyMVP {

    interface RatingsCompanyPresenter {

        fun init(restClient: RestClient?)

        fun reportRating(id: String?, reasonId: Int, masterId: String)

        fun onRatingReported(result: ReportRatingResponse?)

        fun onRatingsReceived(data: CompanyRatingsResponse?)
    }

    interface RatingsCompanyView {

        fun showEmptyView(show: Boolean)

        fun showErrorView(show: Boolean)

        fun loadingVisibility(visible: Boolean)

        fun onRatingReported(result: ReportRatingResponse?)

        fun populateData(data: CompanyRatingsResponse)
    }

    /**
     * Takes its presenter through bindPresenter, because the results arrive later in callbacks.
     */
    interface GetRatingsCompanyInteractor: BaseInteractor<RatingsCompanyPresenter> {

        fun getNewRatings(restClient: RestClient?, page: Int, company: Company?, queryData: RatingsQueryData?)

    }

    interface ReportRatingInteractor: BaseInteractor<RatingsCompanyPresenter> {

        fun reportRating(restClient: RestClient?, id: String?, reasonId: Int, masterId: String)

    }
}
