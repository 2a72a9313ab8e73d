/*
 * Null-tolerant checks on boxed numbers: null counts as empty and fails every comparison, and zero
 * also counts as empty, so callers may pass unchecked values.
 */
package com.syvitro.library.crosscutting.utils;

public class NumberUtils {
    public static Boolean isEmpty(Integer param) {
        return param == null || param == 0;
    }

    public static boolean isGreaterThanZero(Long number){
        return number != null && number > 0L;
    }

    public static boolean isGreaterThanZero(Integer number){
        return number != null && number > 0;
    }

    public static boolean isGreaterOrEqualThanZero(Integer number){
        return number != null && number >= 0;
    }
}
