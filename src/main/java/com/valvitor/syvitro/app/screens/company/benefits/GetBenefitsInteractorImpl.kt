/*
 * Runs the benefits request as an Rx stream. The network work happens on a new thread, and results
 * are delivered on the Android main thread to the given observer.
 */
package com.valvitor.syvitro.app.screens.company.benefits

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyBenefitsResponse
import com.valvitor.syvitro.domain.RestClient

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetBenefitsInteractorImpl(private var mObserver: Observer<CompanyBenefitsResponse>) : BenefitsCompanyMVP.GetBenefitsInteractor {

    /**
     * With a null restClient, apiService or observable, the chain stops and the observer gets no
     * callback at all.
     */
    override fun getBenefits(restClient: RestClient?, company: Company?) {
        restClient?.apiService?.getCompanyBenefits(App.settingsService.portalId,
                company?.companyId,
                company?.companyMasterId)?.subscribeOn(Schedulers.newThread())?.
                observeOn(AndroidSchedulers.mainThread())?.subscribe(mObserver)
    }
}
