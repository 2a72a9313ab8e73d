/*
 * Single-callback contract receiving the clicked view, which may be null.
 */
package com.valvitor.syvitro.app.listeners

import android.view.View

interface GoTopButtonListener {
    fun onGoTopBtnClick(view: View?)
}
