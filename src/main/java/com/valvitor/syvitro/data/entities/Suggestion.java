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

    /** Suggestions with the same text (case and spaces aside) are equal: typed text matches a suggestion. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Suggestion && String.valueOf(value).trim().equalsIgnoreCase(String.valueOf(((Suggestion) o).value).trim());
    }

    @Override
    public int hashCode() {
        return String.valueOf(value).trim().toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
