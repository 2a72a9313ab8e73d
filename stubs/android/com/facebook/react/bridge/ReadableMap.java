// Stand-in for React Native (not on Maven Central): a JS object's keys and values.
package com.facebook.react.bridge;

public interface ReadableMap {
    int getInt(String name);

    String getString(String name);
}
