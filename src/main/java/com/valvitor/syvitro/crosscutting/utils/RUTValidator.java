/*
 * Checks an identifier string made of eight body digits plus one check character, after dots and
 * hyphens are removed. It reports valid, bad format or wrong check character as one of three int
 * codes. The expected check character comes from a modulo-11 weighted sum of the body digits.
 */
package com.valvitor.syvitro.crosscutting.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RUTValidator {

    public static final int RESULT_VALID = 0;
    public static final int RESULT_INVALID_BY_FORMAT = 1;
    public static final int RESULT_INVALID_BY_VALIDATION = 2;

    private RUTValidator() {
        //kill empty constructor
    }

    private static String preFormatRUT(final String potentialRut) {

        if (potentialRut == null) {
            return null;
        }
        String rutResult = potentialRut.replace(".", "");
        rutResult = rutResult.replace("-", "");
        return rutResult;
    }

    public static int validateRUT(final String potentialRut) {

        // Check its length and format
        String formatRut = preFormatRUT(potentialRut);

        if (formatRut == null) {
            return RESULT_INVALID_BY_FORMAT;
        }

        Pattern pattern = Pattern.compile("[(\\d)a-zA-Z]+$");
        Matcher matcher = pattern.matcher(formatRut);

        // After stripping, exactly nine characters are required: eight for the body and one for
        // the check character.
        if (!(matcher.matches() && formatRut.length() == 9)) {
            return RESULT_INVALID_BY_FORMAT;
        }

        String verificationDigit = formatRut.substring(8, 9);
        String rutBody = formatRut.substring(0, 8);

        try {
            // Parsing the eight-character body rejects letters there, so only the last position
            // may hold a letter.
            Integer.parseInt(rutBody);
        } catch (NumberFormatException nfe) {
            return RESULT_INVALID_BY_FORMAT;
        }

        // Obtain the verification digit

        int suma = 0;
        int factor = 2;

        // Weights run 2 to 7 from the rightmost body digit and wrap back to 2. Example: body
        // 12345678 gives 8*2+7*3+6*4+5*5+4*6+3*7+2*2+1*3 = 138.
        for (int i = rutBody.length() - 1; i >= 0; i--) {

            int rdigit = Character.getNumericValue(rutBody.charAt(i));
            suma += rdigit * factor;
            factor++;
            if (factor == 8) {
                factor = 2;
            }
        }

        int resto = suma % 11;
        // Continuing the example, 138 % 11 = 6, so dv = 5 and the expected check character is 5.
        int dv = 11 - resto;

        String verificationResult;

        // A remainder of 1 gives 10, which is written as K; a remainder of 0 gives 11, which is
        // written as 0.
        switch (dv) {
            case 10:
                verificationResult = "K";
                break;
            case 11:
                verificationResult = String.valueOf(0);
                break;
            default:
                verificationResult = String.valueOf(dv);
                break;
        }

        // The comparison ignores case, so both k and K match a computed K.
        return (verificationDigit.equalsIgnoreCase(verificationResult)) ? RESULT_VALID : RESULT_INVALID_BY_VALIDATION;

    }
}
