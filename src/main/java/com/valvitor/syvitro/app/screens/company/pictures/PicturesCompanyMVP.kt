/*
 * Declares the contracts between the pictures screen's view, presenter and interactors. The view,
 * implemented by PicturesCompanyFragment, receives picture pages and toggles the error, empty and
 * loading states. The presenter takes received picture data and page changes. The get interactor
 * fetches a numbered page for a company, and each interactor receives the presenter through
 * BaseInteractor.
 */
package com.valvitor.syvitro.app.screens.company.pictures

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyPicturesResponse
import com.valvitor.syvitro.domain.RestClient

interface PicturesCompanyMVP {
    interface PicturesCompanyView {
        fun populatePictures(data: CompanyPicturesResponse)
        fun showErrorView(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun loadingVisibility(visible: Boolean)
    }

    interface GetPicturesCompanyInteractor: BaseInteractor<PictureCompanyPresenter> {
        fun getNewPictures(restClient: RestClient?, page: Int, company: Company?)
    }

    interface PostPicturesCompanyInteractor: BaseInteractor<PictureCompanyPresenter>

    interface UploadPicturesCompanyInteractor: BaseInteractor<PictureCompanyPresenter>

    interface PictureCompanyPresenter: BaseJavaPresenter<PicturesCompanyView> {
        fun onPicturesReceived(data: CompanyPicturesResponse?)
        fun onPageChange(position: Int)
    }
}
