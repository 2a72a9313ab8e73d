/*
 * Contract for the date-period presentation model: start and end date accessors, the open-ended
 * end-date switch, the field click handlers that open date pickers, and error reporting on each
 * field.
 */
package com.valvitor.syvitro.app.presentationmodels.items;

import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

import java.util.Date;

public interface IDatesPeriodPresentationModel extends IPresentationModel {

    Date getStartedOn();
    Date getEndedOn();

    void setStartedOn(Date new_date);
    void setEndedOn(Date new_date);

    void setShowIsActual(boolean showIsActual);
    void onBound();
    String getStartingDateString();
    String getEndingDateString();
    boolean getIsActualEndDate();

    void setIsActualEndDate(boolean isActual);
    void onClickShowInitialDate();
    void onClickShowEndingDate();
    void throwStartingDateErrorMessage(String message);
    void throwEndingDateErrorMessage(String message);
}
