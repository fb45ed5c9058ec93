// Stand-in for React Native's instance manager (pure Java, no JS engine). Creating the context
// builds the packages' native modules and loads the "JS bundle": an in-process Java object that
// implements the JS modules, named by the system property welmerix.rn.bundle (default: the chat
// peer com.welmerix.standin.chat.ChatPeer, with a constructor taking the ReactContext).
package com.facebook.react;

import android.app.Application;
import android.util.Log;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application application;
    private final List<ReactPackage> packages;
    private final boolean useDeveloperSupport;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ReactContext currentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages, boolean useDeveloperSupport) {
        this.application = application;
        this.packages = packages;
        this.useDeveloperSupport = useDeveloperSupport;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Creates the context once. The stand-in has no script to run, so it does this at once on the
     * calling thread and then tells the listeners.
     */
    public synchronized void createReactContextInBackground() {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        String bundle = System.getProperty("welmerix.rn.bundle", "com.welmerix.standin.chat.ChatPeer");
        try {
            Object js = Class.forName(bundle).getConstructor(ReactContext.class).newInstance(context);
            context.initialize(modules, (JavaScriptModule) js);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load JS bundle " + bundle, e);
        }
        if (useDeveloperSupport) {
            Log.d("ReactNative", "context created with " + modules.size() + " native modules, bundle " + bundle);
        }
        currentReactContext = context;
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(context);
        }
    }
}
