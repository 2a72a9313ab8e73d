/*
 * Formats a date as day and month, or as day, month and year, with a literal de between the parts.
 * It uses the locale of the context's configuration, or the device default when that is null, and
 * a null date gives an empty string.
 */
package com.valvitor.syvitro.app.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates in the locale of the given context ("12 de marzo", "12 de marzo de 2019").
 */
public class DateParser implements IDateParser {
    private final Locale locale;

    public DateParser(Context context) {
        Locale l = context.getResources().getConfiguration().locale;
        locale = l != null ? l : Locale.getDefault();
    }

    @Override
    public String getDayAndMonth(Date date) {
        return date == null ? "" : new SimpleDateFormat("d 'de' MMMM", locale).format(date);
    }

    @Override
    public String getFutureDateAsString(Date date) {
        return date == null ? "" : new SimpleDateFormat("d 'de' MMMM 'de' yyyy", locale).format(date);
    }
}
