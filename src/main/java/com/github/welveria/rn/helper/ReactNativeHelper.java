package com.github.welveria.rn.helper;

import android.app.Application;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;

import java.util.List;

/**
 * Holds the app's single React Native instance (the bridge).
 */
public final class ReactNativeHelper {
    private static ReactInstanceManager bridge;

    /**
     * Builds the instance with the packages; start runs it.
     */
    public static void init(Application application, boolean useDeveloperSupport, List<ReactPackage> packages) {
        bridge = ReactInstanceManager.builder()
                .setApplication(application)
                .addPackages(packages)
                .setUseDeveloperSupport(useDeveloperSupport)
                .build();
    }

    public static ReactInstanceManager getBridge() {
        return bridge;
    }

    /**
     * Creates the react context; listeners added before (XrpcClient's) then get it.
     */
    public static void start() {
        if (ReactNativeInitializer.isDebug()) {
            Log.d("ReactNative", "start react context");
        }
        bridge.createReactContextInBackground();
    }
}
