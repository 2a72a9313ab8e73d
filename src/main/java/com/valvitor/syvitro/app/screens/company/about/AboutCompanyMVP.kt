/*
 * Declares the contract for the company about screen. The presenter asks the interactor to fetch
 * data through a RestClient, and the result comes back through the presenter's
 * onAboutInfoRetrieved. The presenter then drives the view's loading, empty and data states.
 */
package com.valvitor.syvitro.app.screens.company.about

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyAboutResponse
import com.valvitor.syvitro.domain.RestClient

interface AboutCompanyMVP {
    interface AboutCompanyView {
        fun onAboutInfoRetrieved(data: CompanyAboutResponse?)
        fun setLoading(loading: Boolean)
        fun showEmptyView()
    }

    interface AboutCompanyPresenter : BaseJavaPresenter<AboutCompanyView> {
        val company: Company
        /**
         * A null argument means there is nothing to show, and it is also what the interactor sends
         * on a request failure.
         */
        fun onAboutInfoRetrieved(data: CompanyAboutResponse?)
        fun retrieveCompanyInfo(restClient: RestClient?)
    }

    interface GetAboutInfoInteractor : BaseInteractor<AboutCompanyPresenter> {
        fun getInfo(restClient: RestClient?, company: Company?)
    }
}
