/*
 * Presents the about screen for one company. retrieveCompanyInfo turns loading on and starts the
 * interactor, which calls back into onAboutInfoRetrieved. That callback turns loading off and
 * shows either the data or the empty view. The view comes from the constructor rather than from
 * onViewCreated.
 */
package com.valvitor.syvitro.app.screens.company.about

import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyAboutResponse
import com.valvitor.syvitro.domain.RestClient

class AboutCompanyPresenterImpl(var mView: AboutCompanyMVP.AboutCompanyView?, mCompany: Company)
    : AboutCompanyMVP.AboutCompanyPresenter {

    val mCompany: Company
    override val company: Company
        get() = mCompany

    /**
     * The interactor is built with this presenter, so its network callbacks land in
     * onAboutInfoRetrieved here.
     */
    val mGetAboutInfoInteractor: AboutCompanyMVP.GetAboutInfoInteractor =
            GetAboutInfoInteractorImpl(this)


    init {
        this.mCompany = mCompany
    }

    override fun onViewCreated(view: AboutCompanyMVP.AboutCompanyView?) {

    }

    /**
     * Once the view is cleared, a response that arrives late reaches only the null-safe calls and
     * changes nothing.
     */
    override fun onDestroy() {
        mView = null
    }

    override fun initInteractors() {

    }

    override fun retrieveCompanyInfo(restClient: RestClient?) {
        mView?.setLoading(true)
        mGetAboutInfoInteractor.getInfo(restClient, mCompany)
    }

    /**
     * Loading is turned off first, so the spinner stops whether the data turns out empty or not.
     */
    override fun onAboutInfoRetrieved(data: CompanyAboutResponse?) {
        mView?.setLoading(false)
        if (data == null) {
            mView?.showEmptyView()
        } else {
            mView?.onAboutInfoRetrieved(data)
        }
    }

}
