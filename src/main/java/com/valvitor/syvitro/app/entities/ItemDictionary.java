package com.valvitor.syvitro.app.entities;

/** A dictionary entry (code and name) shown in spinners; equal when the codes match. */
public class ItemDictionary {
    private final int code;
    private final String name;

    public ItemDictionary(Integer code, String name) {
        this.code = code == null ? 0 : code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemDictionary && ((ItemDictionary) o).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
