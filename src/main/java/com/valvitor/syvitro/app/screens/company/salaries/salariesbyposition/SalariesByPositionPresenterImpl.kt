/*
 * Drives paging for one position id, acting both as the base pagination presenter and as the
 * Observer the interactor reports to. start advances mCurrentPage and fetches the first page,
 * while retrieveNewPageData fetches only when checkPagination allows. onNext stores the total and
 * passes the result to the view; onError hides loading and shows the error view. The view is held
 * only between onViewCreated and onDestroy, so callbacks after onDestroy reach no view.
 */
package com.valvitor.syvitro.app.screens.company.salaries.salariesbyposition

import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl
import com.valvitor.syvitro.data.entities.response.SalariesByPositionPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

import rx.Observer

class SalariesByPositionPresenterImpl(val positionId: Int, analyticsScreenName: String)
    : BasePaginationPresenterImpl<SalariesByPositionMVP.SalariesByPositionView, SalariesByPositionPaginatedListResult>(analyticsScreenName), Observer<SalariesByPositionPaginatedListResult>{

    private var mView: SalariesByPositionMVP.SalariesByPositionView? = null
    private val mInteractor: GetSalariesByPositionInteractorImpl = GetSalariesByPositionInteractorImpl()

    override fun onViewCreated(view: SalariesByPositionMVP.SalariesByPositionView?) {
        mView = view
    }

    override fun onDestroy() {
        mView = null
    }

    override fun initInteractors() {

    }

    override fun start(restClient: RestClient?) {
        mView?.setLoading(true)
        mCurrentPage++
        mInteractor.getSalariesByPosition(this, restClient, positionId, mCurrentPage )
    }

    override fun retrieveNewPageData(restClient: RestClient?) {
        if(checkPagination()) {
            mView?.setLoading(true)
            mInteractor.getSalariesByPosition(this, restClient, positionId, mCurrentPage)
        }
    }

    override fun onNext(t: SalariesByPositionPaginatedListResult?) {
        mView?.setLoading(false)
        t?.let {
            // mTotal changes only for a non-null result, but populateData is called even when the
            // result is null.
            mTotal = it.total
        }

        mView?.populateData(t)
    }

    override fun onCompleted() {

    }

    override fun onError(e: Throwable?) {
        mView?.setLoading(false)
        mView?.showError(true)
    }

}
