// Stand-in for React Native's bridge (pure Java, no JNI): the promise a native method settles for JS.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);

    void reject(String code, String message, Throwable throwable);

    void reject(String message);

    void reject(Throwable throwable);
}
