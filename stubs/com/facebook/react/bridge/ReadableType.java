// Stand-in for React Native's bridge (pure Java, no JNI): the kinds of values a map or array holds.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
