/*
 * Groups the contracts for the salaries screen: an empty presenter type, a view that receives
 * paged salary results, and an interactor that fetches one page for a company, page number and
 * query and reports to an observer.
 */
package com.valvitor.syvitro.app.screens.company.salaries

import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginatedView
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.SalariesQueryData
import com.valvitor.syvitro.data.entities.response.CompanySalaryPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

import rx.Observer

interface SalariesCompanyMVP {

    interface SalariesCompanyPresenter

    interface SalariesCompanyView : BasePaginatedView<CompanySalaryPaginatedListResult>

    interface GetSalariesInteractor {

        fun getSalaries(observer: Observer<CompanySalaryPaginatedListResult>, restClient: RestClient?, company: Company, page: Int, queryData: SalariesQueryData)
    }
}
