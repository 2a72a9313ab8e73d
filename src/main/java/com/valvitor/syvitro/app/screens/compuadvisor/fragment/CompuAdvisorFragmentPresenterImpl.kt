/*
 * Runs a paged company search screen. A search, a swipe refresh or a request for the next page all
 * go through one query interactor, and its callback returns through onDataRetrieved to update the
 * view. The query and orderBy are kept between calls, so later pages and refreshes reuse them. A
 * search or refresh resets the adapter and starts again from page 1.
 */
package com.valvitor.syvitro.app.screens.compuadvisor.fragment

import com.valvitor.syvitro.app.adapters.companiesBrowser.CompuAdvisorAdapter
import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

class CompuAdvisorFragmentPresenterImpl(mView: CompuAdvisorFragmentMVP.CompuAdvisorFragmentView?, analyticsScreenName: String) : BasePaginationPresenterImpl<CompuAdvisorFragmentMVP.CompuAdvisorFragmentView, Company>(analyticsScreenName), CompuAdvisorFragmentMVP.CompaniesBrowserPresenter {

    /**
     * The interactor calls back into this presenter when each request ends.
     */
    val mGetCompaniesInteractor: GetCompuAdvisorCompaniesInteractorImpl = GetCompuAdvisorCompaniesInteractorImpl(this)

    var mView: CompuAdvisorFragmentMVP.CompuAdvisorFragmentView? = null
    var mAdapter: CompuAdvisorAdapter? = null
    var orderBy: Int = 0

    /**
     * This is the last query, reused for later pages and for swipe refresh.
     */
    var mQuery: String? = null

    init {
        this.mView = mView
        mCurrentPage = 1
    }

    override fun bindAdapter(adapter: CompuAdvisorAdapter?) {
        mAdapter = adapter
    }

    override fun initInteractors() {

    }

    override fun retrieveCompanies(restClient: RestClient?, query: String?) {
        // Each new query starts from page 1.
        mCurrentPage = 1
        mView?.loadingStatus(true)
        mQuery=query


        mGetCompaniesInteractor.getCompaniesByQuery(restClient, mQuery, orderBy, mCurrentPage)

    }

    override fun onDataRetrieved(data: CompanyPaginatedListResult?) {
        mView?.loadingStatus(false)

        // A null result comes from a failed request and only clears the loading state.
        if (data != null) {
            mTotal = data.total
            mView?.populateData(data)

            mView?.bindErrorMessage(data.errorMessage)
        }
    }

    override fun retrieveNewPageData(restClient: RestClient?) {
        // This requests mCurrentPage without changing it; the base-class checkPagination decides
        // whether to fetch at all.
        if (checkPagination()) {
            mView?.loadingStatus(true)
            mGetCompaniesInteractor.getCompaniesByQuery(restClient, mQuery, orderBy, mCurrentPage)
        }
    }

    override fun onClickSearch(query: String?, restClient: RestClient?) {
        // This calls the base-class start, since this class's own start override is empty.
        super.start(restClient)
        mAdapter?.reset()
        retrieveCompanies(restClient, query)
    }

    override fun onSwipeRefresh(restClient: RestClient?) {
        super.start(restClient)
        mAdapter?.reset()
        retrieveCompanies(restClient, mQuery)
    }

    override fun start(restClient: RestClient?) {
    }

    override fun onViewCreated(view: CompuAdvisorFragmentMVP.CompuAdvisorFragmentView?) {

    }

    override fun onDestroy() {
        // All view calls use ?., so callbacks that arrive after this reach no view.
        mView = null
    }
}
