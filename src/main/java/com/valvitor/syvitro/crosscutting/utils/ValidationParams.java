/*
 * Static null and blank checks for strings, spanned text and boxed numbers; every check counts
 * null as empty or not positive.
 */
package com.valvitor.syvitro.crosscutting.utils;

import android.text.Spanned;

/**
 * A simple validation params
 */
public class ValidationParams {

    /**
     * Stops at the first blank parameter, and a call with no parameters returns true.
     */
    public static Boolean isValidParameters(String... parameters) {
        boolean valid = true;
        for (String param : parameters) {
            if (isEmptyString(param)) {
                valid = false;
                break;
            }
        }
        return valid;
    }

    public static Boolean isEmptyString(Spanned param) {
        return param == null || isEmptyString(param.toString());
    }

    public static Boolean isEmptyString(String param) {
        // Strings that hold only whitespace count as empty after trimming.
        return param == null || param.length() <= 0 || param.trim().length() <= 0;
    }

    public static Boolean isEmptyInteger(Integer param) {
        // Zero counts as empty, the same as null.
        return param == null || param == 0;
    }

    public static boolean isGreaterThanZero(Long param) {
        return param != null && param > 0;
    }

    public static boolean isGreaterThanZero(Integer param) {
        return param != null && param > 0;
    }

    public static boolean isGreaterOrEqualThanZero(Integer param) {
        return param != null && param >= 0;
    }
}
