package com.github.welveria.rn.xrpc;

import android.os.Bundle;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Adds the xrpc native module; the module data map is shared with it, not copied.
 */
public class RpcPackage implements ReactPackage {
    private final Map<String, Bundle> moduleData;

    public RpcPackage(Map<String, Bundle> moduleData) {
        this.moduleData = moduleData;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new RNXRPCModule(reactContext, moduleData));
    }
}
