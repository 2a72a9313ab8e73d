/*
 * Loads a company's salaries page by page for the salaries view, and serves as the observer for
 * each request. Both start and retrieveNewPageData go through the interactor with the base class's
 * current page and the current query data. onNext and onError pass the outcome on to the attached
 * view. The view is held only between onViewCreated and onDestroy, so the null-safe calls drop
 * results that arrive after onDestroy.
 */
package com.valvitor.syvitro.app.screens.company.salaries

import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.SalariesQueryData
import com.valvitor.syvitro.data.entities.response.CompanySalaryPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

import rx.Observer

class SalariesCompanyPresenterImpl(val mCompany: Company, analyticsScreenName: String) :
    BasePaginationPresenterImpl<SalariesCompanyMVP.SalariesCompanyView, CompanySalaryPaginatedListResult>(
        analyticsScreenName
    ), SalariesCompanyMVP.SalariesCompanyPresenter, Observer<CompanySalaryPaginatedListResult> {

    private var mView: SalariesCompanyMVP.SalariesCompanyView? = null
    private val mGetSalaryInteractor: GetSalariesInteractorImpl

    var mQueryData: SalariesQueryData

    init {
        mGetSalaryInteractor = GetSalariesInteractorImpl()
        // Until a filter is applied, the query uses the category from
        // KeyValuePair.getEmptyKeyPair(), and the interactor sends its key as the category.
        mQueryData = SalariesQueryData(KeyValuePair.getEmptyKeyPair())
    }

    override fun onViewCreated(view: SalariesCompanyMVP.SalariesCompanyView?) {
        mView = view
    }

    override fun onDestroy() {
        mView = null
    }

    override fun initInteractors() {

    }

    override fun start(restClient: RestClient?) {
        // super.start runs first, so mCurrentPage is read only after the base class has handled
        // the start.
        super.start(restClient)
        mView?.setLoading(true)
        mGetSalaryInteractor.getSalaries(this, restClient, mCompany, mCurrentPage, mQueryData)
    }

    override fun retrieveNewPageData(restClient: RestClient?) {
        // When checkPagination returns false, no request is sent and loading is not shown.
        if (checkPagination()) {
            mView?.setLoading(true)
            mGetSalaryInteractor.getSalaries(this, restClient, mCompany, mCurrentPage, mQueryData)
        }
    }

    override fun onNext(t: CompanySalaryPaginatedListResult?) {
        // A zero total means empty and loading is reset as well. A null result skips this branch
        // and is treated as data with total 0.
        if (t?.total == 0) {
            mView?.showEmpty(true)
            mView?.setLoading(false)
        } else {
            // mTotal is taken from each non-empty result before the view gets the data.
            mTotal = t?.total ?: 0
            mView?.populateData(t)
            mView?.setLoading(false)
        }
    }

    override fun onCompleted() {

    }

    /**
     * Any failure shows the error view, which also hides the filter action, and then ends loading.
     */
    override fun onError(e: Throwable?) {
        mView?.showError(true)
        mView?.setLoading(false)
        e?.printStackTrace()
    }
}
