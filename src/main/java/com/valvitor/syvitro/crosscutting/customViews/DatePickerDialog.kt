/*
 * Shows a date picker in a dialog and, when OK is pressed, passes the chosen date and an integer
 * tag to the listener. The constructor takes the initial, maximum and minimum dates. onCreate
 * fills in any missing values before it sets up the picker. The tag is 0 unless setFrom is called
 * before OK is pressed.
 */
package com.valvitor.syvitro.crosscutting.customViews

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import com.valvitor.syvitro.R
import com.valvitor.syvitro.crosscutting.utils.DateUtils
import java.util.Calendar
import java.util.Date

class DatePickerDialog(context: Context, private var selectedDate: Date?, private var maxDate: Date?, private var minDate: Date?, val listener: OnDatePickerDialogListener) : Dialog(context), View.OnClickListener {

    interface OnDatePickerDialogListener {
        fun onDatePickerClickOk(view: Int, dateSelected: Date)
    }

    private var mDatePicker: DatePicker? = null

    private var from = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_date_picker)

        // A missing maximum, or one that DateUtils.isCorrectDate rejects, becomes the current
        // moment, so by default no day after today can be picked.
        if (maxDate == null || !DateUtils.isCorrectDate(maxDate))
        {
            val c  = Calendar.getInstance()
            maxDate = c.time
        }

        if (minDate == null)
        {
            minDate = DateUtils.getMinimumSelectableDate()
        }

        mDatePicker = findViewById(R.id.date_picker)

        // The bounds are set before init so that the picker applies them to the initial date.
        if (minDate != null) mDatePicker?.minDate = minDate!!.time

        if (maxDate != null) mDatePicker?.maxDate = maxDate!!.time

        // With no initial date, the picker opens on today.
        if (selectedDate == null) selectedDate = Date()

        mDatePicker?.init(DateUtils.getYearFromDate(selectedDate), DateUtils.getMonthFromDate(selectedDate), DateUtils.getDayFromDate(selectedDate), null)

        findViewById<Button>(R.id.dialog_date_picker_button_ok).setOnClickListener(this)

        findViewById<Button>(R.id.dialog_date_picker_button_cancel).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id)
        {
            R.id.dialog_date_picker_button_ok -> {
                mDatePicker?.run {
                    // Inside run, year, month and dayOfMonth are the picker's own fields, so the
                    // listener gets the date shown on screen.
                    listener.onDatePickerClickOk(from, DateUtils.getDate(year, month, dayOfMonth))
                }
                dismiss()
            }
            R.id.dialog_date_picker_button_cancel -> {
                dismiss()
            }
        }
    }

    /**
     * This value goes back unchanged as the listener's first argument.
     */
    fun setFrom(id: Int) {
        from = id
    }
}
