/*
 * Static helpers that format, parse, compare and clamp Date and Calendar values. The year, month,
 * day, start-of-day and end-of-day helpers go through getCalendar, which builds a Calendar in the
 * default time zone and locale. It yields null for a null date, so the field getters return -1
 * instead of throwing. getFormatted returns an empty string for null or implausible dates, and
 * getDateToServerFormat is the one method that pins the zone to UTC.
 */
package com.syvitro.library.crosscutting.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * The Z is quoted literal text, not a zone pattern letter, so the output carries no real
     * offset; getDateToServerFormat pairs it with a UTC formatter.
     */
    public static final String DATE_FORMAT_SERVER = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String DATE_FORMAT_DEFAULT = "yyyy/MM/dd";

    /**
     * Returns an empty string, not null, when the date is null or falls in year 1800 or earlier;
     * the formatter uses the default time zone.
     */
    public static String getFormatted(Date date, String dateFormat) {
        String result = "";
        if (isCorrect(date)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
            result = simpleDateFormat.format(date);
        }
        return result;
    }

    public static boolean isCorrect(Date date) {
        // A null date gets year -1 from getYear and fails, as does any year up to 1800; a Date of
        // zero milliseconds still passes.
        return date != null && getYear(date) > 1800;
    }

    public static Date getDateForYearsAgo(int yearsAgo) {
        Calendar calendar = Calendar.getInstance();
        // Keeps the current time of day; a negative argument moves into the future.
        calendar.add(Calendar.YEAR, -yearsAgo);
        return calendar.getTime();
    }

    public static boolean isFirstDateBeforeSecond(Date firstDate, Date secondDate) {
       // Date.compareTo yields -1 only when the first date is earlier, so equal dates give false.
       return firstDate.compareTo(secondDate) == -1 ? true : false;
    }

    public static int getYear(Date date) {
        Calendar cal = DateUtils.getCalendar(date);
        return cal == null ? -1 : cal.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        Calendar cal = DateUtils.getCalendar(date);
        // Calendar.MONTH is zero-based, so January gives 0 and December 11.
        return cal == null ? -1 : cal.get(Calendar.MONTH);
    }

    public static int getDay(Date date) {
        Calendar cal = DateUtils.getCalendar(date);
        return cal == null ? -1 : cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the same day at 00:00:00.000 in the default time zone; null comes back unchanged.
     */
    public static Date getMinDate(Date date) {
        Calendar calendar;
        if (date != null) {
            calendar = DateUtils.getCalendar(date);
            setMinDate(calendar);
            date = calendar.getTime();
        }
        return date;
    }

    private static void setMinDate(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
    }

    /**
     * Returns the same day at 23:59:59.999 in the default time zone, a bound that covers every
     * instant of that day; null passes through.
     */
    public static Date getMaxDate(Date date) {
        Calendar calendar;
        if (date != null) {
            calendar = DateUtils.getCalendar(date);
            DateUtils.setMaxDate(calendar);
            date = calendar.getTime();
        }
        return date;
    }

    /**
     * Null in, null out, which lets the field getters return -1 instead of throwing.
     */
    private static Calendar getCalendar(Date date) {
        Calendar calendar;
        if (date == null) {
            calendar = null;
        } else {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        }
        return calendar;
    }

    private static void setMaxDate(Calendar calendar) {
        // The field maximums are 23, 59, 59 and 999, which puts the calendar on the last
        // millisecond of the day.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMaximum(Calendar.MILLISECOND));
    }

    public static String getTimeString(Date date) {
        // Milliseconds since the epoch as a decimal string, so a Date of 1500 ms gives "1500";
        // null stays null.
        return date == null ? null : String.valueOf(date.getTime());
    }

    /**
     * Returns an empty string for null. The literal 'Z' is appended and the time is formatted in
     * UTC.
     */
    public static String getDateToServerFormat(Date date) {
        String result = null;
        try{
            // Set before formatting, so a null date or an exception inside the try still returns
            // an empty string.
            result = "";
            SimpleDateFormat simpleDate = new SimpleDateFormat(DATE_FORMAT_SERVER);
            // Without this the formatter would use the default zone while still printing the
            // literal Z.
            simpleDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            if(date != null) {
                result = simpleDate.format(date);
            }
        }
        catch(Exception e){

        }
        return result;
    }

    public static Date getDateFromTime(String time) {
        Date date;
        try {
            // Expects year/month/day separated by slashes and parses to midnight in the default
            // time zone; unparseable text prints a stack trace and yields null.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_DEFAULT);
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    public static boolean checkHour(int hour) {
        // Valid hours of day are 0 through 23 inclusive, so 24 is rejected.
        return hour > -1 && hour < 24;
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static boolean sameDay(Calendar cal1, Calendar cal2) {
        // Compares the calendar day only, each calendar in its own time zone; the times of day are
        // ignored.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isYesterdayOrBefore(Calendar cal1, Calendar cal2) {
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        // cal1 on day 365 of one year against cal2 on day 1 of the next is true by the year test;
        // the same day of the same year is false.
        return (year1 < year2 ||
                (year1 == year2 && day1 < day2)
        );
    }

    // True once the current time is past lastNotificationDate plus the given minutes.
    public static boolean isMoreThanMinutesAgo(Date lastNotificationDate, int timeGapInMinutes) {
        Calendar currentDate = Calendar.getInstance();
        Calendar lastNotification = Calendar.getInstance();
        lastNotification.setTime(lastNotificationDate);
        lastNotification.add(Calendar.MINUTE, timeGapInMinutes);
        // after is strict, so with a 15-minute gap the result turns true only once more than 15
        // minutes have passed.
        return currentDate.after(lastNotification);
    }
}
