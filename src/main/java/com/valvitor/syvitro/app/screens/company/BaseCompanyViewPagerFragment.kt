package com.valvitor.syvitro.app.screens.company

import android.app.Activity
import android.content.Context
import android.view.View
import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.screens.company.interfaces.CompanyInterface
import com.valvitor.syvitro.app.services.CollectorManager
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.request.parameters.CompanyCollectorRequest

/**
 * Each pager page reports its own collector tab and optionally exposes a main action that the
 * activity's floating button triggers.
 */
abstract class BaseCompanyViewPagerFragment : BaseViewPagerFragment() {

    internal var mListener: CompanyInterface? = null
    /**
     * Page-level counter; the presenter keeps its own separate totalOffers.
     */
    var totalData: Int = 0

    companion object {
        var ARG_COMPANY: String = "arg_company"
            private set
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is CompanyInterface) {
            mListener = context
        }
    }

    /**
     * The deprecated Activity overload is kept as well because older platform versions call only
     * onAttach(Activity); both paths set the same listener.
     */
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        if (activity is CompanyInterface) {
            mListener = activity
        }
    }

    /**
     * Return the tab id reported in the company collector event
     *
     * @return A collector tab id
     */
    abstract fun getCollectorTabId(): Int

    override fun onResume() {
        super.onResume()
        // Only the fragment currently visible in the pager reports a tab hit on resume, so hidden
        // pages do not send duplicate events.
        if (visible) {
            sendCollectorEvent()
        }
    }

    fun sendCollectorEvent() {
        // Once the fragment is detached there is no activity to send from, and the event is
        // silently dropped.
        if (activity != null) {
            CollectorManager.sendCompanyTabHit(activity!!, collectorRequestBody)
        }
    }

    /**
     * This method return the main action icon, if any
     *
     * @return main action icon or nothing
     */
    abstract fun getMainActionIcon(): Int

    /**
     * This method serves to permit propagation of an apply filter to the current viewPage fragment
     *
     * @param data
     */
    abstract fun onFilterApplied(data: Any)

    /*
     Built and returns the relevant request body for the company collector event
     */
    private val collectorRequestBody: CompanyCollectorRequest
        get() {
            // Both ids stay null when no company argument was passed, and the request is still
            // built with the portal and tab ids.
            var companyId: String? = null
            var masterId: String? = null
            val bundle = arguments
            if (bundle != null && bundle.containsKey(ARG_COMPANY)) {
                val company = bundle.getParcelable<Company>(ARG_COMPANY)
                companyId = company?.companyId
                masterId = company?.companyMasterId
            }
            return CompanyCollectorRequest(
                    App.settingsService.portalId,
                    getCollectorTabId(),
                    companyId,
                    masterId
            )
        }

    /**
     * true if this viewPagerFragment have a main action
     *
     * @return true if this viewPagerFragment have a main action
     */
    abstract fun haveMainAction(): Boolean

    abstract fun performMainAction()
    abstract fun performSecondaryAction()

    fun requireView(): View = view!!
}
