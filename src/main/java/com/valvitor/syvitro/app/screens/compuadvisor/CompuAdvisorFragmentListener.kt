/*
 * Callbacks fragments send their host: data loaded, and go-top.
 */
package com.valvitor.syvitro.app.screens.compuadvisor

import com.valvitor.syvitro.app.listeners.GoTopButtonListener

interface CompuAdvisorFragmentListener : GoTopButtonListener {
    fun onDataReceived()
}
