/*
 * Contract of the applications list screen in Kotlin. The view mirrors the status-driven view of
 * the alerts screen without the alert-specific calls. The presenter exposes the current status and
 * page as read-only properties.
 */
package com.valvitor.syvitro.app.screens.appliesList

import com.valvitor.syvitro.crosscutting.annotation.ListStatus
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter

/**
 * Contract of the applications list screen: view and presenter.
 */
interface MVP {

    interface View {
        fun notifyStatusToAdapter(status: ListStatus)
        fun updateVisibility(position: Int)
        fun setStatusInit()
        fun setStatusNotLogged()
        fun setStatusNoData()
        fun setStatusWithData()
        fun setStatusEdit()
        fun updateFilterVisibility()
        /**
         * Nullable Boolean, matching the Java alerts contract.
         */
        fun removeDataFromAdapter(): Boolean?
    }

    interface AppliesListActivityPresenter : BaseJavaPresenter<View> {
        val currentStatus: ListStatus
        val currentPage: Int
        fun setStatus(status: ListStatus)
        /**
         * The overload with notifyAdapter chooses whether the status also reaches the adapter.
         */
        fun setStatus(status: ListStatus, notifyAdapter: Boolean)
        fun checkStatus()
        fun setTotalData(totalData: Int)
        fun switchStatus(status: ListStatus, notifyAdapter: Boolean)
        fun onPageSelected(position: Int)
        /**
         * id is nullable, so implementations have to handle a null id.
         */
        fun onClick(id: Int?)
    }
}
