/*
 * Presents the benefits tab and also serves as the Rx observer of the benefits request. init turns
 * loading on and subscribes through a new interactor. Results reach the view only while it is
 * attached between onViewCreated and onDestroy.
 */
package com.valvitor.syvitro.app.screens.company.benefits

import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyBenefitsResponse
import com.valvitor.syvitro.domain.RestClient

import rx.Observer

class BenefitsCompanyPresenterImpl(var mCompany: Company?) : BenefitsCompanyMVP.BenefitsCompanyPresenter, Observer<CompanyBenefitsResponse> {

    private var mView: BenefitsCompanyMVP.BenefitsCompanyView? = null
    override val company: Company?
        get() = mCompany

    override fun onViewCreated(view: BenefitsCompanyMVP.BenefitsCompanyView?) {
        mView = view
    }

    override fun onDestroy() {
        mView = null
    }

    override fun init(restClient: RestClient?) {
        mView?.setLoading(true)
        // A new interactor is created on each call with this presenter as its observer, so each
        // call starts its own request.
        GetBenefitsInteractorImpl(this) .getBenefits(restClient, mCompany)
    }

    /**
     * The error view is hidden before the data is added, so a successful reply clears an earlier
     * error.
     */
    override fun onNext(t: CompanyBenefitsResponse?) {
        mView?.showError(false)
        mView?.populateData(t)
    }

    /**
     * Loading stops only on completion or on error, not after onNext.
     */
    override fun onCompleted() {
        mView?.setLoading(false)
    }

    override fun onError(e: Throwable?) {
        mView?.showError(true)
        mView?.setLoading(false)
    }

}
