/*
 * Requests one page of a company's pictures, 20 per page, for the configured portal, and serves as
 * its own Retrofit callback. bindPresenter must run before a response arrives, or the result is
 * dropped. success forwards the body and failure forwards null, so the presenter can tell an error
 * only by the null.
 */
package com.valvitor.syvitro.app.screens.company.pictures

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyPicturesResponse
import com.valvitor.syvitro.domain.RestClient
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GetPicturesCompanyInteractorImpl : PicturesCompanyMVP.GetPicturesCompanyInteractor, Callback<CompanyPicturesResponse> {

    private var mPresenter: PicturesCompanyMVP.PictureCompanyPresenter? = null

    override fun bindPresenter(presenter: PicturesCompanyMVP.PictureCompanyPresenter?) {
        mPresenter = presenter
    }

    override fun cancelTasks() {
    }

    override fun getNewPictures(restClient: RestClient?, page: Int, company: Company?) {
        restClient?.apiService?.apply {
            val settingsService = App.settingsService
            // Inside apply, this is the apiService, so the qualified this@ is needed to pass the
            // interactor as the callback.
            getCompanyPictures(settingsService.portalId, company?.companyId, company?.companyMasterId, page, 20, this@GetPicturesCompanyInteractorImpl)
        }
    }

    override fun success(data: CompanyPicturesResponse?, response: Response?) {
        mPresenter?.onPicturesReceived(data)
    }

    override fun failure(error: RetrofitError?) {
        mPresenter?.onPicturesReceived(null)
    }
}
