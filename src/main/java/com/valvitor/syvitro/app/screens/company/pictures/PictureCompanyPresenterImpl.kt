/*
 * Presenter for a paged company picture gallery; it owns a GetPicturesCompanyInteractorImpl, binds
 * itself to it in init, and asks it for mCurrentPage of mCompany. start and retrieveNewPageData
 * show the loader before each request; retrieveNewPageData asks only when checkPagination()
 * allows. onPicturesReceived picks the error, empty or populated state.
 */
package com.valvitor.syvitro.app.screens.company.pictures

import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyPicturesResponse
import com.valvitor.syvitro.domain.RestClient

class PictureCompanyPresenterImpl(
        var mView: PicturesCompanyMVP.PicturesCompanyView?,
        val mCompany: Company,
        analyticsScreenName: String) : BasePaginationPresenterImpl<PicturesCompanyMVP.PicturesCompanyView, String>(analyticsScreenName), PicturesCompanyMVP.PictureCompanyPresenter {

    /**
     * Declared before the init block, so the interactor already exists when initInteractors binds
     * it.
     */
    private val mGetPicturesInteractor: PicturesCompanyMVP.GetPicturesCompanyInteractor = GetPicturesCompanyInteractorImpl()

    init {
        initInteractors()
    }

    override fun onViewCreated(view: PicturesCompanyMVP.PicturesCompanyView?) {
    }

    override fun onDestroy() {
        //Limpieza del presentador, quitando la referencia a la vista
        mView = null
    }

    override fun initInteractors() {
        mGetPicturesInteractor.bindPresenter(this)
    }

    override fun start(restClient: RestClient?) {
        super.start(restClient)
        mView?.loadingVisibility(true)
        mGetPicturesInteractor.getNewPictures(restClient, mCurrentPage, mCompany)
    }

    override fun retrieveNewPageData(restClient: RestClient?) {
        if(checkPagination()) {
            mView?.loadingVisibility(true)
            mGetPicturesInteractor.getNewPictures(restClient, mCurrentPage, mCompany)
        }
    }

    override fun onPicturesReceived(data: CompanyPicturesResponse?) {
        // The null case is checked first so that data.total can be read safely: null shows the
        // error view, a total of 0 shows the empty view, and anything else stores mTotal and shows
        // the pictures.
        when {
            data == null    -> mView?.showErrorView(true)
            data.total == 0 -> mView?.showEmptyView(true)
            else            -> {
                mTotal = data.total
                mView?.showEmptyView(false)
                mView?.showErrorView(false)
                mView?.populatePictures(data)
            }
        }
        // Runs after every branch, so the loader is hidden whatever the outcome.
        mView?.loadingVisibility(false)
    }

    override fun onPageChange(position: Int) {

    }

}
