// Stand-in for React Native's bridge (pure Java, no JNI): marks an interface implemented by the JS side.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
