/*
 * Requests one page of a company's salaries from the REST API. The network call runs on a new
 * thread, and the observer gets its callbacks on the Android main thread.
 */
package com.valvitor.syvitro.app.screens.company.salaries

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.SalariesQueryData
import com.valvitor.syvitro.data.entities.response.CompanySalaryPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetSalariesInteractorImpl : SalariesCompanyMVP.GetSalariesInteractor {

    override fun getSalaries(observer: Observer<CompanySalaryPaginatedListResult>, restClient: RestClient?, company: Company, page: Int, queryData: SalariesQueryData) {
        // If restClient or its apiService is null, nothing is requested and the observer is never
        // called. The page size is fixed at 20.
        restClient?.apiService?.getCompanySalaries(
            App.settingsService.portalId,
            company.companyId,
            company.companyMasterId,
            page,
            20,
            queryData.category.key
        )
            ?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(observer)
    }
}
