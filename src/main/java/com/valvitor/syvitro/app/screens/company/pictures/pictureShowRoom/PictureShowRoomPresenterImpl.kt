/*
 * Drives loading of more pictures as the user pages. Each page change asks the adapter through
 * checkForNewData whether more data is needed. When that holds and the pagination data is not at
 * its last page, it increments the shared DetailPaginationData.page and requests that page through
 * GetPicturesCompanyInteractorImpl. Results arrive in onPicturesReceived and are appended to the
 * adapter. The pagination object is the same instance the activity reads currentPosition from, so
 * these requests change it.
 */
package com.valvitor.syvitro.app.screens.company.pictures.pictureShowRoom

import com.valvitor.syvitro.app.adapters.offersDetail.PictureShowRoomViewPagerAdapter
import com.valvitor.syvitro.app.entities.DetailPaginationData
import com.valvitor.syvitro.app.screens.company.pictures.GetPicturesCompanyInteractorImpl
import com.valvitor.syvitro.app.screens.company.pictures.PicturesCompanyMVP
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyPicturesResponse
import com.valvitor.syvitro.domain.RestClient

class PictureShowRoomPresenterImpl(var mView: PictureShowRoomMVP.PictureShowRoomView?,
                                   val mCompany: Company,
                                   val mPaginationData: DetailPaginationData,
                                   val mViewPagerAdapter: PictureShowRoomViewPagerAdapter?): PicturesCompanyMVP.PictureCompanyPresenter {

    var mRestClient: RestClient? = null
    var mGetPicturesInteractor: PicturesCompanyMVP.GetPicturesCompanyInteractor = GetPicturesCompanyInteractorImpl()

    /**
     * Runs after the interactor property is initialised, since initialisers run in declaration
     * order, so the interactor can call back into this presenter.
     */
    init {
        mGetPicturesInteractor.bindPresenter(this)
    }

    override fun onViewCreated(view: PicturesCompanyMVP.PicturesCompanyView?) {

    }

    override fun onDestroy() {
        // Drops the view reference; pending interactor callbacks still reach the adapter.
        mView = null
    }

    override fun initInteractors() {

    }

    /**
     * Until this runs, requests pass a null RestClient.
     */
    fun init(restClient: RestClient?) {
        this.mRestClient = restClient
        getNewPageData(0)
    }


    override fun onPageChange(position: Int) {
        getNewPageData(position)
    }

    override fun onPicturesReceived(data: CompanyPicturesResponse?) {
        mViewPagerAdapter?.addNewData(data?.pictures)
    }

    private fun getNewPageData(vpPosition: Int){
        val needToCall: Boolean? = needCallNewPage(vpPosition)
        // True and null both fetch. If the adapter wants data and imAtLast is false, page goes
        // from 1 to 2 and page 2 is requested. If imAtLast is true, the result is false and
        // nothing is requested.
        if(needToCall != false){
            mPaginationData.page = (mPaginationData.page + 1)
            mGetPicturesInteractor.getNewPictures(mRestClient, mPaginationData.page, mCompany)
        }
    }

    // Null when there is no adapter; the caller then still requests the next page
    private fun needCallNewPage(vpPosition: Int): Boolean? = mViewPagerAdapter?.checkForNewData(vpPosition)?.let { !mPaginationData.imAtLast() and it }

}
