// Stand-in for React Native (not on Maven Central): a JS object's keys and values.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    int getInt(String name);

    String getString(String name);

    HashMap<String, Object> toHashMap();
}
