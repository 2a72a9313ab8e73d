/*
 * Drives the paginated ratings screen. start and retrieveNewPageData request the page in
 * mCurrentPage with the current filters, and onRatingsReceived turns each reply into an error,
 * empty or data state on the view. Reports use the RestClient saved by start, so reportRating
 * sends nothing before start has run. Setting mView to null in onDestroy makes later callbacks do
 * nothing.
 */
package com.valvitor.syvitro.app.screens.company.ratings

import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.RatingJobExperience
import com.valvitor.syvitro.data.entities.RatingsQueryData
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse
import com.valvitor.syvitro.data.entities.response.ReportRatingResponse
import com.valvitor.syvitro.domain.RestClient

class RatingsCompanyPresenterImpl(var mView: RatingsCompanyMVP.RatingsCompanyView?, val mCompany: Company, analyticsScreenName: String)
    : BasePaginationPresenterImpl<RatingsCompanyMVP.RatingsCompanyView, RatingJobExperience>(analyticsScreenName), RatingsCompanyMVP.RatingsCompanyPresenter {

    private val mGetRatingsInteractor: RatingsCompanyMVP.GetRatingsCompanyInteractor = GetRatingsCompanyInteractorImpl()
    private val mReportRatingInteractor: RatingsCompanyMVP.ReportRatingInteractor = ReportRatingInteractorImpl(this)
    /**
     * Public so the screen can change filters; each request sends its location and category keys.
     */
    var mQueryData: RatingsQueryData = RatingsQueryData(KeyValuePair.getEmptyKeyPair(), KeyValuePair.getEmptyKeyPair())
    private var mRestClient: RestClient? = null

    init {
        initInteractors()
    }

    override fun initInteractors() {
        mGetRatingsInteractor.bindPresenter(this)
    }

    override fun init(restClient: RestClient?) {

    }

    override fun start(restClient: RestClient?) {
        super.start(restClient)
        mRestClient = restClient
        mView?.loadingVisibility(true)
        mGetRatingsInteractor.getNewRatings(restClient, mCurrentPage, mCompany, mQueryData)
    }

    /**
     * Only when the inherited checkPagination passes is the loading indicator shown and the next
     * page requested.
     */
    override fun retrieveNewPageData(restClient: RestClient?) {
        if (checkPagination()) {
            mView?.loadingVisibility(true)
            mGetRatingsInteractor.getNewRatings(restClient, mCurrentPage, mCompany, mQueryData)
        }
    }

    override fun onRatingsReceived(data: CompanyRatingsResponse?) {
        if (data == null) {
            mView?.showErrorView(true)
        } else {
            // A reply counts as empty only with no infoData and a total of 0. For example,
            // infoData null with total 5 still populates the view and sets mTotal to 5.
            if (data.infoData == null && data.total == 0) {
                mView?.showEmptyView(true)
            } else {
                mTotal = data.total
                mView?.showEmptyView(false)
                mView?.showErrorView(false)
                mView?.populateData(data)
            }
        }
        // Runs on every path, so each reply hides the loading indicator.
        mView?.loadingVisibility(false)
    }

    override fun reportRating(id: String?, reasonId: Int, masterId: String) {
        mReportRatingInteractor.reportRating(mRestClient, id, reasonId, masterId)
    }

    override fun onRatingReported(result: ReportRatingResponse?) {
        mView?.onRatingReported(result)
    }

    override fun onViewCreated(view: RatingsCompanyMVP.RatingsCompanyView?) {

    }

    override fun onDestroy() {
        mView = null
    }
}
