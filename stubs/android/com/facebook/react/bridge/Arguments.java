// Stand-in for React Native (not on Maven Central): makes empty JS maps and arrays.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class Arguments {
    public static WritableMap createMap() {
        return new ReadableNativeMap();
    }

    public static WritableArray createArray() {
        return new ListArray();
    }

    private static class ListArray extends ArrayList<Object> implements WritableArray {
        @Override
        public void pushMap(WritableMap map) {
            add(map);
        }

        @Override
        public ArrayList<Object> toArrayList() {
            return this;
        }
    }
}
