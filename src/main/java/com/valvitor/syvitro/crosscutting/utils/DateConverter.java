/*
 * Splits a Date into day, month and year values that it keeps as state, and builds a Date from
 * those three parts. Parse must run before the getters. They return null until then, or after a
 * date that fails the validity check.
 */
package com.valvitor.syvitro.crosscutting.utils;

import java.util.Calendar;
import java.util.Date;

public class DateConverter implements IDateConverter {
    private Integer dayOfMonth;
    private Integer monthOfYear;
    private Integer year;

    private final IDateUtils dateUtils;

    public DateConverter(){
        dateUtils  = new DateUtils();
    }

    @Override
    public void Parse(Date date) {
        // Clearing first means a rejected date leaves all three getters returning null rather than
        // the values from an earlier Parse.
        dayOfMonth = null;
        monthOfYear = null;
        year = null;

        if (dateUtils.isCorrect(date)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            // Calendar months are zero-based, so January is stored as 0.
            monthOfYear = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);
        }
    }

    @Override
    public Date getDate(int dayOfMonth, int monthOfYear, int year) {

            Calendar calendar = Calendar.getInstance();
            // monthOfYear is taken zero-based, the same way Parse stores it, so values from the
            // getters can be passed straight back.
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.YEAR, year);

            return calendar.getTime();

    }

    @Override
    public Integer getYear() {
        return year;
    }

    @Override
    public Integer getMonthOfYear() {
        return monthOfYear;
    }

    @Override
    public Integer getDayOfMonth() {
        return dayOfMonth;
    }
}
