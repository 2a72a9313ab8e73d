/*
 * Drives a paged list of followed-company alerts. The constructor stores the view and binds a
 * GetCompanyAlertsInteractorImpl back to this presenter. start and retrieveNewPageData ask the
 * interactor for the page in mCurrentPage, and it answers through onCompanyAlertsRetrieved. The
 * loading indicator is shown before each request and hidden when any result arrives.
 */
package com.valvitor.syvitro.app.screens.alertList.fragments

import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl
import com.valvitor.syvitro.data.entities.Alert
import com.valvitor.syvitro.data.entities.request.parameters.CompanyAlert
import com.valvitor.syvitro.domain.RestClient

class CompanyAlertListPresenterImpl(mView: MVP.AlertListFragmentView?, analyticsScreenName: String) : BasePaginationPresenterImpl<MVP.AlertListFragmentView, CompanyAlert>(analyticsScreenName), MVP.CompanyAlertListPresenter
{
    // Separate from the constructor parameter of the same name: init copies that parameter in, and
    // onDestroy sets this to null, after which every mView?. call is skipped.
    var mView: MVP.AlertListFragmentView? = null

    private val mGetCompanyAlertsInteractor: MVP.GetCompanyAlertsInteractor = GetCompanyAlertsInteractorImpl()

    init
    {
        this.mView = mView
        // Binding here gives the interactor its presenter before start can send the first request.
        initInteractors()
    }

    override fun onViewCreated(view: MVP.AlertListFragmentView?) {}

    override fun onDestroy()
    {
        mView = null
        mGetCompanyAlertsInteractor.cancelTasks()
    }

    override fun initInteractors()
    {
        mGetCompanyAlertsInteractor.bindPresenter(this)
    }

    override fun onCompanyAlertsRetrieved(data: List<Alert?>?, total: Int?)
    {
        if (total != null)
        {
            mTotal = total
        }

        // A non-null empty list sets stopRetrievingData and only hides loading. A null list, as
        // sent on failure, goes to the else branch and is passed to populateAlerts.
        if (data != null && data.size == 0)
        {
            stopRetrievingData = true
            mView?.setLoadingVisibility(false)
        }
        else
        {
            mView?.populateAlerts(data)
            mView?.setLoadingVisibility(false)
        }
    }

    override fun start(restClient: RestClient?)
    {
        super.start(restClient)
        mView?.setLoadingVisibility(true)
        mGetCompanyAlertsInteractor.getAlerts(restClient, mCurrentPage)
    }

    override fun retrieveNewPageData(restClient: RestClient?)
    {
        // When checkPagination returns false, no loading indicator is shown and no request is
        // sent.
        if (checkPagination())
        {
            mView?.setLoadingVisibility(true)
            mGetCompanyAlertsInteractor.getAlerts(restClient, mCurrentPage)
        }
    }
}
