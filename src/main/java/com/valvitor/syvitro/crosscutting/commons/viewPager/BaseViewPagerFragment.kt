/*
 * Base for view pager pages that defer setup and analytics until their page is shown. The adapter
 * marks each page through setVisibility and calls initFragment and sendAnalyticsEvent when the
 * page changes. onStart and onResume repeat those calls only for a page already flagged visible,
 * so setVisibility must run before those lifecycle steps for the first page to initialise itself.
 */
package com.valvitor.syvitro.crosscutting.commons.viewPager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.MotionEvent

import com.syvitro.library.crosscutting.EventBus
import com.valvitor.syvitro.app.activities.LoginBoxActivity
import com.valvitor.syvitro.app.services.analytics.events.ActivityNameStartedEvent
import com.valvitor.syvitro.crosscutting.utils.Globals
import com.valvitor.syvitro.domain.RestClient

/**
 * Los fragmentos hijos deben definir el comportamiento de la funcion initFragment
 * esta funcion se llama desde onStart o desde el adapter al cambiar de pagina
 */

abstract class BaseViewPagerFragment : Fragment() {

    companion object {
        var ARG_VISIBLE = "is_visible"
            private set
    }

    var restClient: RestClient? = null
    var visible: Boolean = false

    var isInitialized: Boolean = false
    var isEmpty: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client is obtained here, so restClient stays null until onCreate has run.
        this.restClient = RestClient.getInstance(activity as Context)

    }

    abstract fun getAnalyticsName(): String

    abstract fun initFragment()

    override fun onStart() {
        super.onStart()
        if (visible) {
            initFragment()
        }
    }

    fun sendAnalyticsEvent() {
        // When the fragment is not attached, a fixed placeholder name is posted instead of calling
        // getAnalyticsName.
        if (isAdded) {
            EventBus.getInstance().post(ActivityNameStartedEvent(getAnalyticsName()))
        } else {
            EventBus.getInstance().post(ActivityNameStartedEvent("Fragment no inicializado"))
        }
    }

    override fun onResume() {
        super.onResume()
        if (visible) {
            sendAnalyticsEvent()
        }
    }

    open fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    open fun isCurrentVisible(): Boolean {
        return visible
    }

    open fun setVisibility(visible: Boolean) {
        this.visible = visible
    }

    fun goToLoginAndReturn() {
        val intent = Intent(activity as Context, LoginBoxActivity::class.java)
        intent.putExtra("com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", true)
        // The login activity's result is delivered to this fragment's onActivityResult under
        // Globals.REQUEST_CODE_GO_TO_LOGIN.
        startActivityForResult(intent, Globals.REQUEST_CODE_GO_TO_LOGIN)
    }
}
