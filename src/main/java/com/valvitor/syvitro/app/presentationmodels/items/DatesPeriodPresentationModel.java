/*
 * Drives a form section with a start-date field, an end-date field and an "is actual" checkbox,
 * keeping the chosen dates and mirroring them into the widgets. onBound must run first, since the
 * setters, error methods and dialog openers use the widgets it looks up. Clicking a field opens a
 * date picker tagged INITIAL_DATE_ID or ENDING_DATE_ID, and a DatePickerEvent carrying that tag is
 * routed back through onEvent to setStartedOn or setEndedOn. An open-ended ("actual") end date is
 * kept as a date with a year below 1901 and shown as "--/--/--", and the end field is disabled
 * while it holds.
 */
package com.valvitor.syvitro.app.presentationmodels.items;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.BasePresentationModel;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.crosscutting.utils.DateConverter;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.IDateConverter;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.domain.events.DatePickerEvent;

import java.util.Calendar;
import java.util.Date;

public class DatesPeriodPresentationModel extends BasePresentationModel
        implements IDatesPeriodPresentationModel, View.OnClickListener {

    /**
     * Tags passed to the dialog service and matched against the input id of incoming
     * DatePickerEvents.
     */
    protected static final int INITIAL_DATE_ID = 1;
    protected static final int ENDING_DATE_ID = 2;
    /**
     * Text shown in the end field instead of a date while the end date is open-ended.
     */
    protected static final String TEXT_VIEW_IS_ACTUAL_END_DATE = "--/--/--";

    private Date startedOn;
    private Date endedOn;
    private boolean isActualEndDate;
    /**
     * End date saved when switching to open-ended, and restored by setOldEndDate when switching
     * back.
     */
    private Date oldEndDate;
    /**
     * When false, the checkbox is hidden and getIsActualEndDate always returns false.
     */
    private boolean showIsActual = true;
    private CheckBox endingDateIsActual;

    private EditText startingDateEditText;
    private EditText endingDateEditText;

    private IDateConverter dateConverter = new DateConverter();
    private IDateUtils dateUtils = new DateUtils();
    private ICustomDialogService customDialogService;

    public DatesPeriodPresentationModel(Context context) {
        super(context);
        customDialogService = new CustomDialogService(context);
    }

    @Override
    public Date getStartedOn() {
        return startedOn;
    }

    @Override
    public Date getEndedOn() {
        // Callers get the sentinel instead of the date picked earlier whenever the open-ended flag
        // is set.
        checkEndedOnIsActual();
        return endedOn;
    }

    // A current end date is stored as 1/1/1900
    private void checkEndedOnIsActual() {
        if (isActualEndDate) {
            endedOn = dateConverter.getDate(1, 1, 1900);
        }
    }

    @Override
    public void setStartedOn(Date startedOn) {
        this.startedOn = startedOn;
        startingDateEditText.setText(getStartingDateString());
    }

    @Override
    public void setEndedOn(Date endedOn) {
        this.endedOn = endedOn;
        endingDateEditText.setText(getEndingDateString());
        // Ticks the checkbox when the new date is the sentinel, e.g. any date in 1900.
        endingDateIsActual.setChecked(getIsActualEndDate());
    }

    @Override
    public void setShowIsActual(boolean showIsActual) {
        this.showIsActual = showIsActual;
        // Only hides; passing true later does not make the checkbox visible again.
        if (!showIsActual) {
            endingDateIsActual.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBound() {
        startingDateEditText = (EditText) view.findViewById(R.id.form_initial_date);
        startingDateEditText.setOnClickListener(this);
        endingDateEditText = (EditText) view.findViewById(R.id.form_ending_date);
        endingDateEditText.setOnClickListener(this);
        endingDateIsActual = (CheckBox) view.findViewById(R.id.form_ending_date_is_actual);
    }

    @Override
    public String getStartingDateString() {
        return dateUtils.getFormatted(startedOn, "dd/MM/yyyy");
    }

    @Override
    public String getEndingDateString() {
        // Reading the string also switches into open-ended mode, which disables the field, saves
        // endedOn as oldEndDate and clears the field's error, so this getter has side effects.
        if (getIsActualEndDate()) {
            setIsActualEndDate(true);
            return TEXT_VIEW_IS_ACTUAL_END_DATE;
        }
        return dateUtils.getFormatted(endedOn, "dd/MM/yyyy");
    }

    @Override
    public boolean getIsActualEndDate() {
        // Example: an endedOn of 1/1/1900 has year 1900 < 1901, so this is true; a null endedOn or
        // showIsActual false gives false.
        return showIsActual && endedOn != null && dateUtils.getYear(endedOn) < 1901;
    }

    @Override
    public void setIsActualEndDate(boolean isActualEndDate) {
        // Runs before the flag changes so an outdated saved end date is dropped before
        // setOldEndDate can restore it.
        checkOldDate(isActualEndDate);
        this.isActualEndDate = isActualEndDate;
        if (isActualEndDate) {
            setActualEndDate();
        } else {
            setOldEndDate();
            // Shows whichever end date setOldEndDate left, which may be null.
            setEndDateText(dateUtils.getFormatted(endedOn, "dd/MM/yyyy"));
        }
    }

    private void checkOldDate(boolean isActualEndDate) {
        // Only when leaving open-ended mode with a valid start and saved date: a saved end before
        // the start, e.g. saved 3/2/2010 against start 5/6/2012, is discarded.
        if (!isActualEndDate && dateUtils.isCorrect(startedOn) && dateUtils.isCorrect(oldEndDate)) {
            if (dateUtils.isFirstDateBeforeSecond(oldEndDate, startedOn)) {
                oldEndDate = null;
            }
        }
    }

    private void setActualEndDate() {
        if (endingDateEditText != null) {
            endingDateEditText.setEnabled(false);
        }
        oldEndDate = this.endedOn;
        setEndDateText(TEXT_VIEW_IS_ACTUAL_END_DATE);
        clearEndingDateErrors();
    }

    private void setEndDateText(String date) {
        if (endingDateEditText != null) {
            endingDateEditText.setText(date);
        }
    }

    private void setOldEndDate() {
        if (endingDateEditText != null) {
            // Clears an end date that now precedes the start; a kept oldEndDate then overrides it
            // below.
            if (isEndedOnBeforeStartedOn()) {
                endedOn = null;
            }
            endingDateEditText.setEnabled(true);
        }
        if (oldEndDate != null) {
            endedOn = oldEndDate;
        }
    }

    private boolean isEndedOnBeforeStartedOn() {
        return endedOn != null && startedOn != null && dateUtils.isFirstDateBeforeSecond(endedOn, startedOn);
    }


    public void onEvent(DatePickerEvent event) {
        if (event != null) {
            onDatePickerEvent(event.getDayOfMonth(), event.getMonth(), event.getYear(), event.getInputId());
        }
    }

    private void onDatePickerEvent(int dayOfMonth, int monthOfYear, int year, Integer inputId) {
        // Both branches clear the field's error before applying the date, so a fresh pick removes
        // an earlier validation message.
        Date date = dateConverter.getDate(dayOfMonth, monthOfYear, year);
        // inputId is unboxed here, so it must not be null; ids other than the two tags are
        // ignored.
        switch (inputId) {
            case INITIAL_DATE_ID:
                clearStartingDateErrors();
                setStartedOn(date);
                break;
            case ENDING_DATE_ID:
                clearEndingDateErrors();
                setEndedOn(date);
                break;
        }
    }

    private void clearStartingDateErrors() {
        startingDateEditText.setError(null);
    }

    private void clearEndingDateErrors() {
        endingDateEditText.setError(null);
    }

    @Override
    public void onClickShowInitialDate() {
        clearAllFocus();
        // Picker range runs from 1/1/1920 up to the end date, or up to now when the end is
        // open-ended or not valid.
        customDialogService.showDatePickerDialog(startedOn,
                getMinimumSelectableDate(),
                (isActualEndDate || !dateUtils.isCorrect(endedOn)) ? new Date() : endedOn,
                INITIAL_DATE_ID);
    }


    @Override
    public void onClickShowEndingDate() {
        clearAllFocus();
        // Picker range runs from the start date when valid, otherwise 1/1/1920, up to now.
        customDialogService.showDatePickerDialog(endedOn,
                dateUtils.isCorrect(startedOn) ? startedOn : getMinimumSelectableDate(),
                new Date(),
                ENDING_DATE_ID);
    }

    private void clearAllFocus() {
        // Moving focus to the root view takes it off the date fields before the dialog opens.
        View rootElement = startingDateEditText.getRootView();
        rootElement.requestFocus();
    }

    private Date getMinimumSelectableDate() {
        // Only year, month and day are set, so the result keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1920);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        return calendar.getTime();
    }

    @Override
    public void throwStartingDateErrorMessage(String message) {
        // Shown as the field's error until a later pick for this field clears it.
        startingDateEditText.setError(message);
    }

    @Override
    public void throwEndingDateErrorMessage(String message) {
        endingDateEditText.setError(message);
    }

    @Override
    public void onClick(View view) {
        // The two date fields register this listener in onBound; other view ids do nothing.
        if (view != null) {
            switch (view.getId()) {
                case R.id.form_initial_date:
                    onClickShowInitialDate();
                    break;
                case R.id.form_ending_date:
                    onClickShowEndingDate();
                    break;
            }
        }
    }
}
