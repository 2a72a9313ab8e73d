/*
 * Sends the follow or unfollow request for a company and passes the outcome to the bound
 * presenter. The company's followId chooses the request. A company with no follow id is followed,
 * using the portal, candidate and user ids from settings. Otherwise it is unfollowed by companyId,
 * or by companyMasterId when companyId is empty. Results arrive asynchronously through the two
 * Retrofit callback fields. bindPresenter must run first, or the callbacks drop the results.
 */
package com.valvitor.syvitro.app.screens.company

import com.syvitro.library.crosscutting.utils.StringUtils
import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.screens.company.CompanyActivityMVP.CompanyActivityPresenter
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.request.parameters.FollowRequestData
import com.valvitor.syvitro.domain.RestClient
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class FollowCompanyInteractorImpl : CompanyActivityMVP.FollowCompanyInteractor {

    private var mPresenter: CompanyActivityPresenter? = null

    /** {@inheritDoc}  */

    override fun bindPresenter(presenter: CompanyActivityPresenter) {
        this.mPresenter = presenter
    }

    /**
     * Nothing is cancelled, so requests already sent still report to the presenter.
     */
    override fun cancelTasks() {
    }

    /** {@inheritDoc}  */

    override fun followCompany(company: Company?, restClient: RestClient) {
        val apiService = restClient.apiService

        // The presenter sets followId after a follow and clears it after an unfollow, so repeated
        // calls alternate between the two requests.
        if (StringUtils.isEmpty(company?.followId)) {
            //follow company
            val followRequestData = FollowRequestData(
                    App.settingsService.portalId,
                    App.settingsService.candidateId,
                    company?.companyId,
                    company?.companyMasterId,
                    App.settingsService.userId
            )

            apiService.follow(followRequestData, followCallback)
        } else {
            // Companies known only by their master id are unfollowed through the master-id
            // endpoint.
            if (StringUtils.isEmpty(company?.companyId)) {
                //companyMasterId unFollow company
                apiService.unFollowByMasterId(
                        App.settingsService.portalId,
                        company?.followId,
                        company?.companyMasterId,
                        unFollowCallback
                )
            } else {
                //companyId unFollow company
                apiService.unFollow(
                        App.settingsService.portalId,
                        company?.followId,
                        company?.companyId,
                        unFollowCallback
                )
            }
        }
    }

    /**
     * Listen follow
     */
    private val followCallback = object : Callback<String> {
        override fun success(s: String, response: Response) {
            if (mPresenter != null) {
                // The response body string becomes the company's followId in the presenter.
                mPresenter?.onFollowDone(true, s)
            }
        }

        override fun failure(error: RetrofitError) {
            // A null id is passed because no follow was created; the presenter only stores the id
            // on success.
            mPresenter?.onFollowDone(false, null)
        }
    }

    /**
     * Listen unFollow
     */
    private val unFollowCallback = object : Callback<String> {
        override fun success(s: String, response: Response) {
            if (mPresenter != null) {
                mPresenter?.onUnFollowDone(true)
            }
        }

        // Failure leaves the company's followId unchanged, so the presenter still shows the
        // company as followed.
        override fun failure(error: RetrofitError) {
            if (mPresenter != null) {
                mPresenter?.onUnFollowDone(false)
            }
        }
    }
}
