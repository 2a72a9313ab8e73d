package com.valvitor.syvitro.crosscutting.enums;

/**
 * Others uses 0 as the catch-all kind; fromValue returns null for values other than 0, 1 or 2.
 */
public enum ErrorDialogs {

    Others(0),
    NetworkLost(1),
    NetworkTimeout(2);

    private static ErrorDialogs[] values = null;

    private int value;

    ErrorDialogs(int value){
        this.value = value;
    }

    /* Returns the int value of the object */
    public int getValue(){
        return this.value;
    }

    /* Returns the ErrorDialogs given an int that matches the desired type */
    public static ErrorDialogs fromValue(int value) {
        if (values == null) {
            values = ErrorDialogs.values();
        }
        for (ErrorDialogs v : values) {
            if (v.value == value)
                return v;
        }
        return null;
    }
}
