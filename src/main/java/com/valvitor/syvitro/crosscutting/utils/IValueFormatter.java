/*
 * Contract for turning numbers, or numeric strings, into formatted text.
 */
package com.valvitor.syvitro.crosscutting.utils;

public interface IValueFormatter {
    String parseDecimal(long number);

    String getInt(String number);

    String getInt(int number);
}
