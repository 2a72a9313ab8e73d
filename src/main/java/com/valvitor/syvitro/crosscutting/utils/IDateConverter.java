/*
 * Contract for splitting a Date into nullable day, month and year parts through Parse, and for
 * building a Date from those parts.
 */
package com.valvitor.syvitro.crosscutting.utils;

import java.util.Date;

public interface IDateConverter {
    void Parse(Date date);

    Date getDate(int dayOfMonth, int monthOfYear, int year);

    Integer getYear();

    Integer getMonthOfYear();

    Integer getDayOfMonth();

}
