// Stand-in for React Native (not on Maven Central): the result callback of a module method.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable error);
}
