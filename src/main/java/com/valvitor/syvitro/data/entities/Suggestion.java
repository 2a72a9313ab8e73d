package com.valvitor.syvitro.data.entities;

/** A suggestion from the server: a key and the text shown for it. */
public class Suggestion {
    private String key;
    private String value;

    public Suggestion(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
