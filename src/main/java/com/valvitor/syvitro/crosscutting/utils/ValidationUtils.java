package com.valvitor.syvitro.crosscutting.utils;

/**
 * Utility class to validate domain entities data
 */
public class ValidationUtils {

    /**
     * Validates that number parameter is greater than 0.
     * 
     * @param number the parameter value
     * @param paramName the parameter name
     * @throws IllegalArgumentException Parameter is invalid.
     */
    public static void validateLongInputParameter(long number, String paramName) throws IllegalArgumentException {
        
        // A number (id, key, etc.) must be greater than 0.
        if (number <= 0) {
            // Zero is rejected too. The message names the parameter so callers can tell which
            // argument failed.
            throw new IllegalArgumentException("Parameter name " + paramName + " must be greater than 0.");
        }
    }
    
    /**
     * Validates that string parameter is not null or empty.
     * 
     * @param value the string parameter value
     * @param paramName the parameter name
     * @throws IllegalArgumentException Parameter is invalid.
     */
    public static void validateStringInputParameter(String value, String paramName) throws IllegalArgumentException {
        
        // The string must not be null or empty.
        if (value == null || value.length() <= 0) {
            // Only null and zero length are rejected, so whitespace-only strings pass this check.
            throw new IllegalArgumentException("Parameter name " + paramName + " is not valid.");
        }
    }
}
