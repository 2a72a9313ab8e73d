/*
 * String checks and transforms that handle null and blank input leniently; the Spanned and
 * Editable checks reuse the String isEmpty through toString.
 */
package com.syvitro.library.crosscutting.utils;

import android.text.Editable;
import android.text.Spanned;
import android.util.Patterns;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class StringUtils {

    public static Boolean isEmpty(Spanned param) {
        return param == null || isEmpty(param.toString());
    }

    public static Boolean isEmpty(Editable param) {
        return param == null || isEmpty(param.toString());
    }

    public static Boolean isEmpty(String param) {
        // Blank means null, zero length or only whitespace, so "   " counts as empty.
        return param == null || param.length() <= 0 || param.trim().length() <= 0;
    }

    /**
     * Trims, then uppercases only the first character, so "  abc " becomes "Abc"; null or blank
     * input comes back unchanged.
     */
    public static String capitalize(final String line) {
        if (!isEmpty(line)) {
            String myLine = line.trim();
            return myLine.substring(0, 1).toUpperCase() + myLine.substring(1);
        } else {
            return line;
        }
    }

    public static String strip(final String s) {
        String nfdNormalizedString = null;
        if (s != null) {
            // NFD splits an accented letter into its base letter plus combining marks, which the
            // pattern then deletes, so "é" becomes "e".
            nfdNormalizedString = Normalizer.normalize(s, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]");

            nfdNormalizedString = pattern.matcher(nfdNormalizedString).replaceAll("");
        }
        return nfdNormalizedString;
    }

    private static boolean isAEmail(final String email) {
        return Patterns.EMAIL_ADDRESS != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isEmailValid(final String email) {
        return !isEmpty(email) && isAEmail(email);
    }

    /**
     * Removes one trailing occurrence, so ("a,b,", ",") gives "a,b"; a null source gives null, and
     * a null or absent suffix leaves the source as it is.
     */
    public static String rightTrimString(String sourceValue, String valueToTrim){
        String returnString = sourceValue != null ? sourceValue : null;
        if(sourceValue != null && valueToTrim != null && sourceValue.endsWith(valueToTrim)){
            returnString = sourceValue.substring(0, sourceValue.length() - valueToTrim.length());
        }
        return returnString;
    }
}
