/*
 * Presenter for the alert list screen, which has two pages: the user's alerts at index 0 and
 * company followings at index 1. It tracks the selected page, the item count reported by the view
 * and a ListStatus. Each status change is pushed to the view, and optionally to its adapter,
 * through switchStatus. Alert creation is forwarded to a CreateAlertInteractorImpl, which answers
 * through onAlertCreated. onViewCreated must run first so that the view is set and the interactor
 * is bound; after onDestroy, every view call becomes a no-op through the safe calls.
 */
package com.valvitor.syvitro.app.screens.alertList

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.crosscutting.annotation.ListStatus
import com.valvitor.syvitro.data.entities.Alert
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.annotations.NotificationType
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters
import retrofit.RetrofitError

class AlertListActivityPresenterImpl : MVP.AlertListActivityPresenter {

    val FRG_COMPANY_FOLLOWINGS = 1
    var FRG_MY_ALERTS = 0
        private set
    /**
     * Read once at construction from stored settings. isFollowEnabled asserts that it is non-null.
     */
    val mIsFollowEnabled: Boolean?

    var mView: MVP.View? = null
    /**
     * Set by the view through setTotalData. checkStatus derives the list status from it.
     */
    var mTotalData: Int = 0
    var mCurrentPage: Int = 0

    var mStatus: ListStatus = ListStatus.INIT

    private var mOfferSearch: OfferSearch? = null
    private var mCreateAlertInteractor = CreateAlertInteractorImpl()

    init {
        mIsFollowEnabled = App.settingsService.getStoredParamBoolean("new_follow_enabled")
    }

    override fun onViewCreated(view: MVP.View?) {
        mView = view
        initInteractors()
    }

    override fun onDestroy() {
        mView = null
    }

    override fun initInteractors() {
        mCreateAlertInteractor.bindPresenter(this)
    }

    /**
     * Unlike checkStatus, this applies and pushes the status even when it equals the current one.
     */
    override fun setStatus(status: ListStatus, notifyAdapter: Boolean) {
        mStatus = status
        // sets the layout visible/invisible
        switchStatus(status, notifyAdapter)
    }

    override fun createAlert(offerSearch: OfferSearch?, restClient: RestClient) {
        mOfferSearch = offerSearch
        mCreateAlertInteractor.create(offerSearch, restClient)
    }

    /**
     * An error takes precedence. Otherwise the alert, which may be null, goes to the success path.
     */
    override fun onAlertCreated(alert: Alert?, error: RetrofitError?) {
        if (error != null) {
            mView?.onAlertCreationFailed(error)
        } else {
            mView?.onAlertCreated(alert)
        }
    }

    /**
     * Ignored while logged out, so the page index and visibility stay as they were. Selecting
     * company followings resets the status to INIT without notifying the adapter. Any other page
     * recomputes the status.
     */
    override fun onPageSelected(position: Int) {
        if (LoginService.isLogged()) {
            mCurrentPage = position
            if (mCurrentPage == FRG_COMPANY_FOLLOWINGS) {
                setStatus(ListStatus.INIT, false)
            } else {
                checkStatus()
            }

            mView?.updateVisibility(position)
        }
    }

    /**
     * Example: when logged in, mTotalData 3 gives STATUS_IDLE_WITH_DATA and 0 gives
     * STATUS_IDLE_WITH_NO_DATA. Only a negative count reaches STATUS_EDIT. The view is updated
     * only when the derived status differs from the current one.
     */
    override fun checkStatus() {
        val tmpStatus: ListStatus
        // Sets the right status
        if (!LoginService.isLogged()) {
            tmpStatus = ListStatus.STATUS_NOT_LOGGED
        } else if (mTotalData == 0) {
            tmpStatus = ListStatus.STATUS_IDLE_WITH_NO_DATA
        } else if (mTotalData > 0) {
            tmpStatus = ListStatus.STATUS_IDLE_WITH_DATA
        } else {
            tmpStatus = ListStatus.STATUS_EDIT
        }
        if (tmpStatus != mStatus) {
            mStatus = tmpStatus
            switchStatus(mStatus, true)
        }
    }

    override fun setTotalData(totalData: Int) {
        mTotalData = totalData
    }

    override fun getCurrentStatus(): ListStatus {
        return mStatus
    }

    override fun getCurrentPage(): Int {
        return mCurrentPage
    }

    override fun isFollowEnabled(): Boolean {
        return mIsFollowEnabled!!
    }

    /**
     * Maps each status to one view setter. The adapter is told only when notifyAdapter is true.
     */
    override fun switchStatus(status: ListStatus, notifyAdapter: Boolean) {
        when (status) {

            ListStatus.INIT -> {
                mView?.setStatusInit()
            }

            ListStatus.STATUS_NOT_LOGGED -> mView?.setStatusNotLogged()


            ListStatus.STATUS_IDLE_WITH_NO_DATA -> mView?.setStatusNoData()
            ListStatus.STATUS_IDLE_WITH_DATA -> mView?.setStatusWithData()
            ListStatus.STATUS_EDIT -> mView?.setStatusEdit()
        }
        if (notifyAdapter) mView?.notifyStatusToAdapter(status)
    }

    /**
     * Filter clicks toggle filter visibility, and edit clicks enter edit mode. A delete click
     * re-derives the status only when removeDataFromAdapter returns false. Without a view, the
     * comparison yields false and nothing happens.
     */
    override fun onClick(id: Int?) {
        when (id) {
            R.id.get_alert_filters_text, R.id.alert_list_fab, R.id.alert_list_fab_textbutton -> {
                mView?.updateFilterVisibility()
            }
            R.id.get_alert_filters_arrow -> {
                mView?.updateFilterVisibility()
            }
            R.id.chronometer_bttn, R.id.action_edit -> {
                setStatus(ListStatus.STATUS_EDIT, true)
            }
            R.id.delete_notifications, R.id.action_delete -> {
                if (mView?.removeDataFromAdapter() == false) checkStatus()
            }
        }
    }


    /**
     * Returns false when the notification is handled in place. For new alert offers or grouped
     * company follows, the view switches to the matching page if needed and refreshes that page.
     * Any other type, or null params, returns true.
     */
    override fun onNewNotification(params: NotificationParameters?): Boolean {
        var showNotification = true

        val notificationType = params?.typeId

        if (notificationType == NotificationType.AlertNewOffers || notificationType == NotificationType.FollowCompanyGrouped) {
            when (notificationType) {
                NotificationType.AlertNewOffers -> {
                    if (mCurrentPage == FRG_COMPANY_FOLLOWINGS) {
                        mView?.changePage(FRG_MY_ALERTS)
                    }
                    mView?.notifyRefreshAtPosition(FRG_MY_ALERTS)
                }
                NotificationType.FollowCompanyGrouped -> {
                    if (mCurrentPage == FRG_MY_ALERTS) {
                        mView?.changePage(FRG_COMPANY_FOLLOWINGS)
                    }
                    mView?.notifyRefreshAtPosition(FRG_COMPANY_FOLLOWINGS)
                }
            }
            showNotification = false
        }

        return showNotification

    }
}
