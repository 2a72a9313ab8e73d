/*
 * Carries a picked date plus an optional input id, which may be null.
 */
package com.valvitor.syvitro.domain.events;

public class DatePickerEvent {
    int dayOfMonth;
    int month;
    int year;
    Integer inputId;

    public DatePickerEvent(int dayOfMonth, int month, int year, Integer inputId) {
        this.dayOfMonth = dayOfMonth;
        this.month = month;
        this.year = year;
        this.inputId = inputId;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        // The month is stored as received and returned plus one, so 0 reads as 1 and 11 as 12.
        return month + 1;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public Integer getInputId() {
        return inputId;
    }
}
