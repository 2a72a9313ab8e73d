/*
 * Maps each alert notification frequency to an integer code and an "enable" or "disable" string.
 * fromValue turns a stored code back into its constant by scanning an array of the constants that
 * it caches on first use.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum AlertNotificationFrequency {
    NeverDefault(0, "disable"),
    Instantly(1, "enable"),
    TwiceADay(2, "enable"),
    Daily(3, "enable"),
    Weekly(4, "enable"),
    Never(5, "disable");


    private static AlertNotificationFrequency[] values = null;
    private int value;
    private String frequency;

    AlertNotificationFrequency(int value, String frequency) {
        this.value = value;
        this.frequency = frequency;
    }

    public int getValue() {
        return this.value;
    }

    public String getFrequency() {
        return frequency;
    }

    /**
     * A code outside 0 to 5, such as 6, matches no constant and returns null, so callers must
     * check the result.
     */
    public static AlertNotificationFrequency fromValue(int value) {
        if (values == null) {
            values = AlertNotificationFrequency.values();
        }
        for (AlertNotificationFrequency f : values) {
            if (f.value == value)
                return f;
        }

        return null;
    }
}
