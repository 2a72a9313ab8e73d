// Stand-in for React Native (not on Maven Central): host lifecycle states.
package com.facebook.react.common;

public enum LifecycleState { BEFORE_CREATE, BEFORE_RESUME, RESUMED }
