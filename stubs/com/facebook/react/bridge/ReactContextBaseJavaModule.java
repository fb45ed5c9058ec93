// Stand-in for React Native's bridge (pure Java, no JNI): base of native modules that keep their context.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    /**
     * Values the JS side reads from the module at start; none by default.
     */
    public Map<String, Object> getConstants() {
        return null;
    }
}
