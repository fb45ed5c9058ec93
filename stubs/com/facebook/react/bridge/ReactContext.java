// Stand-in for React Native's bridge (pure Java, no JNI): the context of a running JS instance. The JS
// side here is an in-process Java object (the "bundle") that the instance manager loads.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final List<NativeModule> nativeModules = new CopyOnWriteArrayList<>();
    private volatile JavaScriptModule jsBundle;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * The JS side implements the JS module interfaces; asking for one it lacks throws.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        if (!jsInterface.isInstance(jsBundle)) {
            throw new IllegalStateException("no JS module " + jsInterface.getName());
        }
        return jsInterface.cast(jsBundle);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : nativeModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    /**
     * Set by the instance manager while it creates the context.
     */
    public void initialize(List<NativeModule> modules, JavaScriptModule bundle) {
        nativeModules.addAll(modules);
        jsBundle = bundle;
    }
}
