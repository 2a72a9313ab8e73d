/*
 * Contract for date helpers: formatting with a pattern, parsing from a time string, extracting
 * parts, comparing two dates, checking validity, max and min dates, and dates a number of years
 * back.
 */
package com.valvitor.syvitro.crosscutting.utils;

import java.util.Date;

public interface IDateUtils {
    String getFormatted(Date date, String format);

    Date getDateForYearsAgo(int numberOfYears);

    Date getDateFromTime(String time);

    boolean isFirstDateBeforeSecond(Date start, Date end);

    int getYear(Date date);

    int getMonth(Date date);

    int getDay(Date date);

    boolean isCorrect(Date date);

    Date getMaxDate(Date maxDate);

    Date getMinDate(Date minDate);


}
