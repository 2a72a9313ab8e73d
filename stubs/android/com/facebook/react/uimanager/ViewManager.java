// Stand-in for React Native (not on Maven Central): a native view manager (none are used).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
