// Stand-in for React Native's bridge (pure Java, no JNI): a Java module the JS side can call.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
