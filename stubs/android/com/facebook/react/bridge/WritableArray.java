// Stand-in for React Native (not on Maven Central): a JS array built in Java.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface WritableArray {
    void pushMap(WritableMap map);

    ArrayList<Object> toArrayList();
}
