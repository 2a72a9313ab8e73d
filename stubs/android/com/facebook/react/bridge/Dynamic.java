// Stand-in for React Native (not on Maven Central): a JS value passed to a module method.
package com.facebook.react.bridge;

public interface Dynamic {
    ReadableMap asMap();
}
