/*
 * Decides the applies screen's list status and drives the attached view through it. checkStatus
 * derives the status from the login state and the count set through setTotalData, and calls
 * switchStatus only on a change, while setStatus forces a status. switchStatus maps each status to
 * one view setter and then may tell the adapter. Every view call is skipped while no view is
 * attached.
 */
package com.valvitor.syvitro.app.screens.appliesList

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.crosscutting.annotation.ListStatus

class AppliesListActivityPresenterImpl : MVP.AppliesListActivityPresenter {

    var mStatus: ListStatus = ListStatus.INIT
    override val currentStatus: ListStatus
        get() = mStatus
    var mView: MVP.View? = null

    var mCurrentPage = 0
    /**
     * Last count reported by the page fragments; only checkStatus reads it.
     */
    var mTotalData: Int = 0
    /**
     * Match status of the applied filter; setStatusNoData treats 0 as no filter.
     */
    var filter: Int = 0

    override fun onViewCreated(view: MVP.View?) {
        mView = view
        checkStatus()
    }

    override fun onDestroy() {
        mView = null
    }

    override fun initInteractors() {

    }

    override fun setStatus(status: ListStatus) {
        mStatus = status
        switchStatus(status, true)
    }

    /**
     * For example, logged in with mTotalData 3 gives STATUS_IDLE_WITH_DATA, and 0 gives
     * STATUS_IDLE_WITH_NO_DATA. STATUS_EDIT only follows a negative count, so from edit mode this
     * returns to an idle status.
     */
    override fun checkStatus() {
        var tmpStatus: ListStatus
        if (!LoginService.isLogged())
            tmpStatus = ListStatus.STATUS_NOT_LOGGED
        else if (mTotalData == 0)
            tmpStatus = ListStatus.STATUS_IDLE_WITH_NO_DATA
        else if (mTotalData > 0) tmpStatus = ListStatus.STATUS_IDLE_WITH_DATA else tmpStatus = ListStatus.STATUS_EDIT
        // An unchanged status skips the view callbacks, so repeated checks don't re-run the reveal
        // animations or re-notify the adapter.
        if (tmpStatus != mStatus) {
            mStatus = tmpStatus
            switchStatus(mStatus, true)
        }
    }

  override  fun setTotalData(totalData: Int) {
        mTotalData = totalData
    }

    override fun switchStatus(status: ListStatus, notifyAdapter: Boolean) {
        when (status) {
            ListStatus.INIT -> mView?.setStatusInit()
            ListStatus.STATUS_NOT_LOGGED -> mView?.setStatusNotLogged()
            ListStatus.STATUS_IDLE_WITH_NO_DATA -> mView?.setStatusNoData()
            ListStatus.STATUS_IDLE_WITH_DATA -> mView?.setStatusWithData()
            ListStatus.STATUS_EDIT -> mView?.setStatusEdit()
        }
        if (notifyAdapter)
            mView?.notifyStatusToAdapter(status)
    }

    override fun setStatus(status: ListStatus, notifyAdapter: Boolean) {
        mStatus = status
        switchStatus(status, notifyAdapter)
    }

    override fun onPageSelected(position: Int) {
        mCurrentPage = position
        checkStatus()
        mView?.updateVisibility(position)
    }

    override fun onClick(id: Int?) {
        if (id == R.id.action_edit) {
            setStatus(ListStatus.STATUS_EDIT)
        } else if (id == R.id.action_delete) {
            // Rechecks the status only when the adapter reports false; null, when no adapter
            // exists, and true both leave it unchanged.
            if (mView?.removeDataFromAdapter() == false) {
                checkStatus()
            }
        } else if (id == R.id.applies_list_fab || id == R.id.applies_list_textbutton) {
            mView?.updateFilterVisibility()
        }
    }

    override val currentPage: Int
        get() = mCurrentPage
}
