/*
 * Pages through the candidate's own alerts in the same way as the company list: the constructor
 * binds GetMyAlertsInteractorImpl, and start and retrieveNewPageData request mCurrentPage.
 * onMyAlertsRetrieved stores the total and hides loading. Each result also records the alert total
 * as the analytics user property has_alert_added.
 */
package com.valvitor.syvitro.app.screens.alertList.fragments

import com.valvitor.syvitro.App
import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl
import com.valvitor.syvitro.data.entities.Alert
import com.valvitor.syvitro.domain.RestClient

class MyAlertListPresenterImpl(mView: MVP.AlertListFragmentView?, analyticsScreenName: String) : BasePaginationPresenterImpl<MVP.AlertListFragmentView, Alert>(analyticsScreenName), MVP.MyAlertListPresenter
{
    var mView: MVP.AlertListFragmentView? = null
    // Created with the presenter and bound to it in init.
    val mGetMyAlertsInteractor: MVP.GetMyAlertsInteractor = GetMyAlertsInteractorImpl()

    init
    {
        this.mView = mView
        initInteractors()
    }

    override fun onViewCreated(view: MVP.AlertListFragmentView?) {

    }

    override fun onDestroy()
    {
        mView = null
        mGetMyAlertsInteractor.cancelTasks()
    }

    override fun initInteractors()
    {
        mGetMyAlertsInteractor.bindPresenter(this)
    }

    override fun start(restClient: RestClient?)
    {
        super.start(restClient)
        mView?.setLoadingVisibility(true)
        // Sends the request after super.start, with the page held in mCurrentPage at that moment.
        mGetMyAlertsInteractor.getAlerts(restClient, mCurrentPage)
    }

    override fun retrieveNewPageData(restClient: RestClient?)
    {
        if (checkPagination())
        {
            mView?.setLoadingVisibility(true)
            mGetMyAlertsInteractor.getAlerts(restClient, mCurrentPage)
        }
    }

    override fun updateAlerts(dataList: List<Alert?>?) {
    }

    override fun onMyAlertsRetrieved(data: List<Alert?>?, total: Int?) {

        // A total of 3 is stored and sent as "3". A null total, as on failure, leaves mTotal
        // unchanged and sends "0".
        if (total != null)
        {
            // Save total in the presenter
            mTotal = total
            App.firebaseAnalytics.setUserProperty("has_alert_added", total.toString())
        }
        else
        {
            App.firebaseAnalytics.setUserProperty("has_alert_added", 0.toString())
        }

        // Unlike the company presenter, there is no empty-page check, so stopRetrievingData is
        // never set here. Both empty and null lists are passed to populateAlerts.
        mView?.populateAlerts(data)
        mView?.setLoadingVisibility(false)
    }
}
