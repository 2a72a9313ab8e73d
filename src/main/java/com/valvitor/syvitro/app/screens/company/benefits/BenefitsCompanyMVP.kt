/*
 * Declares the contract for the benefits tab. init on the presenter starts the request, and the
 * view receives data, error, empty and loading updates. The interactor takes the RestClient and
 * the company to fetch from.
 */
package com.valvitor.syvitro.app.screens.company.benefits

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BasePresenter
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyBenefitsResponse
import com.valvitor.syvitro.domain.RestClient

interface BenefitsCompanyMVP {
    interface BenefitsCompanyPresenter : BasePresenter<BenefitsCompanyView> {
        /**
         * Can be null because the fragment passes whatever company parcel it finds in its
         * arguments.
         */
        val company: Company?
        fun init(restClient: RestClient?)
    }

    interface BenefitsCompanyView {
        fun populateData(data: CompanyBenefitsResponse?)
        fun showError(show: Boolean)
        fun showEmpty(show: Boolean)
        fun setLoading(loading: Boolean)
    }

    interface GetBenefitsInteractor {
        fun getBenefits(restClient: RestClient?, company: Company?)
    }
}
