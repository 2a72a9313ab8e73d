// Stand-in for React Native (not on Maven Central): a map-backed JS object (readable and writable).
package com.facebook.react.bridge;

import java.util.HashMap;

public class ReadableNativeMap extends HashMap<String, Object> implements WritableMap {
    @Override
    public int getInt(String name) {
        // A missing key throws NullPointerException here, not React Native's NoSuchKeyException.
        return ((Number) get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) get(name);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
