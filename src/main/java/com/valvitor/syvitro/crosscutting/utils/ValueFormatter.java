/*
 * Formats numbers with the grouping separators of the default locale, either as integers or with
 * two fraction digits. The instance formatters are built once per object. The static helpers build
 * a new formatter on each call and fall back to String.valueOf when format throws, for example on
 * an argument that is not a number.
 */
package com.valvitor.syvitro.crosscutting.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ValueFormatter implements IValueFormatter {

    private final DecimalFormat decimalFormatter;
    private final DecimalFormat intFormatter;

    public ValueFormatter() {
        // parseDecimal passes a long, so with comma grouping 1234 gives 1,234.00, and 0 gives .00
        // because this pattern requires no integer digit.
        this.decimalFormatter = new DecimalFormat("###,###,###.00", DecimalFormatSymbols.getInstance(Locale.getDefault()));
        this.intFormatter = new DecimalFormat("###,###,###", DecimalFormatSymbols.getInstance(Locale.getDefault()));
    }

    @Override
    public String getInt(String integerValue) {
        // Integer.valueOf throws NumberFormatException for null or non-numeric text; the catch
        // below covers only format failures.
        return this.getInt(Integer.valueOf(integerValue));
    }

    public static String getFormattedDecimal(Object value) {

        // The 0 before the point keeps a leading integer digit, so 0.5 formats as 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.00", DecimalFormatSymbols.getInstance(Locale.getDefault()));
        String result;

        try {
            result = decimalFormat.format(value);
        } catch (Exception e) {
            result = String.valueOf(value);
        }
        return result;
    }

    public static String getFormattedInt(Object value) {

        DecimalFormat decimalFormat = new DecimalFormat("###,###,###", DecimalFormatSymbols.getInstance(Locale.getDefault()));
        String result;

        try {
            result = decimalFormat.format(value);
        } catch (Exception e) {
            result = String.valueOf(value);
        }
        return result;
    }

    @Override
    public String getInt(int value) {

        String result;

        try {
            // Grouping follows the default locale as it was read when this object was constructed.
            result = intFormatter.format(value);
        } catch (Exception e) {
            result = String.valueOf(value);
        }
        return result;
    }

    @Override
    public String parseDecimal(long toFormat) {

        return this.decimalFormatter.format(toFormat);
    }

}
