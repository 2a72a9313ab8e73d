/*
 * Formats a salary as a locale-grouped integer and inserts it into a currency template string that
 * is loaded once from resources in the constructor.
 */
package com.valvitor.syvitro.crosscutting.utils;

import android.content.Context;

import com.valvitor.syvitro.R;

public class CurrencyUtils {

    private final String CURRENCY_WITH_VALUE;

    public CurrencyUtils(Context context) {
        CURRENCY_WITH_VALUE = context.getString(R.string.currency_with_value);
    }

    public String getCurrencyWithValue(int salary) {
        return String.format(CURRENCY_WITH_VALUE, getValue(salary));
    }

    private String getValue(int salary) {
        // A new formatter is built on each call, so grouping follows the default locale at that
        // moment.
        ValueFormatter decimalFormatter = new ValueFormatter();
        return decimalFormatter.getInt(salary);
    }
}
