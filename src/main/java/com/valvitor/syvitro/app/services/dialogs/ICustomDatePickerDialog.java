/*
 * Date picker contract covering bounds, initial date and an input id, all read when the dialog is
 * first created.
 */
package com.valvitor.syvitro.app.services.dialogs;

import com.syvitro.library.crosscutting.IEventEmitter;

import java.util.Date;

public interface ICustomDatePickerDialog extends ICustomDialog, IEventEmitter {

	void setMinDate(final Date minDate);

	void setMaxDate(final Date maxDate);

	void setDate(final Date selectedDate);

	void setInputId(final Integer inputId);
	
}
