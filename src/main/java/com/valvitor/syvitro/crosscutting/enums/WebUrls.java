/*
 * Maps five web page kinds to integer codes 1 to 5, and looks constants up by code through
 * fromValue.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum WebUrls {
    LogIn(1),
    SignIn(2),
    PasswordRecovery(3),
    EditCurriculum(4),
    ContactUs(5);

    private static WebUrls[] values = null;

    private int value;

    WebUrls(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static WebUrls fromValue(int value) {
        // Caches the values() copy on first use instead of building it on each call.
        if (values == null) {
            values = WebUrls.values();
        }
        for (WebUrls style : values) {
            if (style.value == value) {
                return style;
            }
        }
        // A code outside 1 to 5 returns null, so callers must handle the missing case.
        return null;
    }
}
