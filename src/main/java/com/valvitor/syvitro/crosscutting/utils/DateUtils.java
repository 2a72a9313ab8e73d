/*
 * One set of date helpers offered two ways: instance methods for code given an IDateUtils, and
 * static methods for callers with no instance. Nearly every method passes its arguments unchanged
 * to the library's DateUtils method of the same or a close name. getDate and
 * getMinimumSelectableDate instead build their dates here with a Calendar. No state is kept, so
 * any instance behaves like any other.
 */
package com.valvitor.syvitro.crosscutting.utils;

import java.util.Calendar;
import java.util.Date;

/** The app's date helpers: IDateUtils over the library's DateUtils, plus static helpers for views. */
public class DateUtils implements IDateUtils {
    private static final int MINIMUM_SELECTABLE_YEAR = 1901;

    @Override
    public String getFormatted(Date date, String format) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getFormatted(date, format);
    }

    @Override
    public Date getDateForYearsAgo(int numberOfYears) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getDateForYearsAgo(numberOfYears);
    }

    @Override
    public Date getDateFromTime(String time) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getDateFromTime(time);
    }

    @Override
    public boolean isFirstDateBeforeSecond(Date start, Date end) {
        return com.syvitro.library.crosscutting.utils.DateUtils.isFirstDateBeforeSecond(start, end);
    }

    @Override
    public int getYear(Date date) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getYear(date);
    }

    @Override
    public int getMonth(Date date) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getMonth(date);
    }

    @Override
    public int getDay(Date date) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getDay(date);
    }

    @Override
    public boolean isCorrect(Date date) {
        return com.syvitro.library.crosscutting.utils.DateUtils.isCorrect(date);
    }

    @Override
    public Date getMaxDate(Date maxDate) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getMaxDate(maxDate);
    }

    @Override
    public Date getMinDate(Date minDate) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getMinDate(minDate);
    }

    /** The date as shown to the user, dd/MM/yyyy; empty for an unset date. */
    public static String getFormattedDate(Date date) {
        // Same as getFormatted, with the pattern fixed to Globals.DATE_FORMAT_SPANISH.
        return com.syvitro.library.crosscutting.utils.DateUtils.getFormatted(date, Globals.DATE_FORMAT_SPANISH);
    }

    public static boolean isCorrectDate(Date date) {
        return com.syvitro.library.crosscutting.utils.DateUtils.isCorrect(date);
    }

    public static String getDateToServerFormat(Date date) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getDateToServerFormat(date);
    }

    public static String getTimeString(Date date) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getTimeString(date);
    }

    /** Earliest date the date pickers offer: 1 January 1901, just after the 1900 "current" marker. */
    public static Date getMinimumSelectableDate() {
        // Calendar.JANUARY is 0, which matches the zero-based month getDate expects.
        return getDate(MINIMUM_SELECTABLE_YEAR, Calendar.JANUARY, 1);
    }

    /** Midnight of the given day; the month is zero-based as in Calendar and DatePicker. */
    public static Date getDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day that getInstance() filled in; without it, two dates for
        // the same day would differ by the moment each was built.
        calendar.clear();
        // A default Calendar is lenient, so out-of-range values roll over: getDate(2020, 12, 1)
        // gives 1 January 2021, and day 0 gives the last day of the previous month.
        calendar.set(year, month, dayOfMonth);
        return calendar.getTime();
    }

    /**
     * Static twin of getYear, for callers that hold no IDateUtils instance.
     */
    public static int getYearFromDate(Date date) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getYear(date);
    }

    public static int getMonthFromDate(Date date) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getMonth(date);
    }

    public static int getDayFromDate(Date date) {
        return com.syvitro.library.crosscutting.utils.DateUtils.getDay(date);
    }
}
