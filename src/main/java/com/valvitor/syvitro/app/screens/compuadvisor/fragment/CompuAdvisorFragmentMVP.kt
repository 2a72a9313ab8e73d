/*
 * Declares the MVP contracts for the company list screen: the view receives pages, loading state
 * and error messages, the presenter takes user events together with a RestClient, and two
 * interactor contracts fetch companies by query or a top-ten list.
 */
package com.valvitor.syvitro.app.screens.compuadvisor.fragment

import com.valvitor.syvitro.app.adapters.companiesBrowser.CompuAdvisorAdapter
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyPaginatedListResult
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.results.PaginatedListResult

/**
 * Contracts for the MVP pattern
 */

interface CompuAdvisorFragmentMVP {
    interface CompuAdvisorFragmentView {
        fun populateData(paginatedListResult: PaginatedListResult<Company>)
        fun loadingStatus(loading: Boolean)
        fun bindErrorMessage(errorMessage: String?)
    }

    interface CompaniesBrowserPresenter {
        fun onSwipeRefresh(restClient: RestClient?)
        fun onClickSearch(query: String?, restClient: RestClient?)
        fun bindAdapter(adapter: CompuAdvisorAdapter?)
        fun retrieveCompanies(restClient: RestClient?, query: String?)
        fun onDataRetrieved(data: CompanyPaginatedListResult?)
    }

    /**
     * These functions return Unit, so results must reach callers by another route than a return
     * value; page and orderBy are supplied on every call.
     */
    interface GetWithQueryInteractor {
        fun getCompaniesByQuery(restClient: RestClient?, query: String?, orderBy: Int,
                                page: Int)
    }

    interface GetTopTenInteractor {
        fun getTopTen(restClient: RestClient?)
    }
}
