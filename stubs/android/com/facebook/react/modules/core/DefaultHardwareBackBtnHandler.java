// Stand-in for React Native (not on Maven Central): the host's default back action.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
