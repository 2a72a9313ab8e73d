/*
 * Contract receiving a clicked date-input view and a checkbox's checked state.
 */
package com.valvitor.syvitro.app.interfaces

import android.view.View

interface DatePickerViewModel{
    fun onDateInputClick(which: View)
    fun onCurrentCheckBoxChecked(checked: Boolean)
}
