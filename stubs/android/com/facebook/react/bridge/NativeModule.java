// Stand-in for React Native (not on Maven Central): a native module, known by name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
