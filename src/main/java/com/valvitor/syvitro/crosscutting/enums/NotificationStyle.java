/*
 * Maps three notification display styles to fixed integer codes 1 to 3, and back again through
 * fromValue.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum NotificationStyle {

    Normal(1),
    /**
     * Show BigText with limit characters on the message.
     */
    BigText(2),
    /**
     * Show multiples lines to read more.
     */
    MultipleLines(3);

    /**
     * Filled on the first fromValue call, so values() copies the array once rather than on every
     * lookup.
     */
    private static NotificationStyle[] values = null;

    private int value;

    NotificationStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NotificationStyle fromValue(int value) {
        if (values == null) {
            values = NotificationStyle.values();
        }
        for (NotificationStyle style : values) {
            if (style.value == value) {
                return style;
            }
        }
        // An unknown code, such as 0 or 4, yields null rather than an exception, so callers must
        // check.
        return null;
    }

}
