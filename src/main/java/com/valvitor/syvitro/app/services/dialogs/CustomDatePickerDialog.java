/*
 * Spinner-style date picker dialog that reports the picked date on an event bus. Callers store the
 * initial date, the min and max bounds and an input id through the setters before show. After the
 * base has inflated the picker layout, onCreate looks up the DatePicker and applies those values
 * in that order. Accepting posts a DatePickerEvent with the picker's day, month and year plus the
 * input id, then dismisses; cancel only dismisses.
 */
package com.valvitor.syvitro.app.services.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.utils.DateConverter;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.IDateConverter;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.events.DatePickerEvent;

import java.util.Date;

public class CustomDatePickerDialog extends CustomDialog implements ICustomDatePickerDialog {
	
	IDateConverter dateConverter = new DateConverter();
	IDateUtils dateUtils = new DateUtils();
	/**
	 * Set to 0, so the min and max bounds reach the picker unchanged.
	 */
	private static final int ONE_DAY = 0;
	private Date selectedDate;
	private Integer inputId;
	private Date minDate;
	private Date maxDate;
	DatePicker datePicker;
	
	public CustomDatePickerDialog(Context context) {
		super(context, "");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, where the date picker layout is inflated into the stub.
		datePicker = (DatePicker) findViewById(R.id.view_stub_dialog);
		configureDatePicker();
	}

	private void configureDatePicker(){
		datePicker.setCalendarViewShown(false);
		datePicker.setSpinnersShown(true);
		setSelectedDate();
		setMinDate();
		setMaxDate();

	}

	private void setSelectedDate(){
		// Without a valid date the picker keeps its default date.
		if(areParametersValid(selectedDate)){ 
			dateConverter.Parse(selectedDate);
			datePicker.init(dateConverter.getYear(), dateConverter.getMonthOfYear(), dateConverter.getDayOfMonth(), null);
		}
	}
	
	private boolean areParametersValid(final Date selectedDate){
		// The converter keeps the parsed fields, which setSelectedDate reads after parsing again.
		dateConverter.Parse(selectedDate);
		// Month may be 0 because DatePicker.init takes a zero-based month; day and year must be
		// positive.
		return ValidationParams.isGreaterThanZero(dateConverter.getDayOfMonth()) 
				&& ValidationParams.isGreaterOrEqualThanZero(dateConverter.getMonthOfYear()) 
				&& ValidationParams.isGreaterThanZero(dateConverter.getYear());
	}

	private void setMinDate(){
		if(minDate != null){
			datePicker.setMinDate(minDate.getTime() - ONE_DAY);
		}
	}

	private void setMaxDate(){
		if(maxDate != null){
			datePicker.setMaxDate(maxDate.getTime() + ONE_DAY);
		}
	}

	@Override
	public void setInputId(final Integer inputId) {
		this.inputId = inputId;
	}

	@Override
	public void setDate(final Date selectedDate) {
		this.selectedDate = selectedDate;
	}

	@Override
	public void setMinDate(final Date minDate) {
		// Stored as returned by dateUtils and applied only in onCreate, so set it before show.
		this.minDate = dateUtils.getMinDate(minDate);
	}

	@Override
	public void setMaxDate(final Date maxDate) {
		this.maxDate = dateUtils.getMaxDate(maxDate);
	}

	@Override
	void setLayoutOnViewStub() {
		viewStub.setLayoutResource(R.layout.custom_dialog_date_picker);
	}
	
	
	@Override
	protected void manageButtons() {
		bottomButtonsLinearLayout.setVisibility(View.VISIBLE);
		acceptButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		setActionAcceptButton();
		setActionCancelButton();
	}
	
	private void setActionAcceptButton() {
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// inputId is null unless setInputId was called.
				IEventEmitter.eventBus.post(new DatePickerEvent(datePicker.getDayOfMonth(),datePicker.getMonth()-1,datePicker.getYear(), inputId));
				dismiss();
			}
		});
	}
	
	private void setActionCancelButton() {
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	}

}
