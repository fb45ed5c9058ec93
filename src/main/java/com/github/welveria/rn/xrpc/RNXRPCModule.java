package com.github.welveria.rn.xrpc;

import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.github.welveria.promise.Deferred;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.subjects.PublishSubject;

/**
 * The JS to Java side of xrpc: replies settle the requests by id, events go to the onCall streams,
 * invocations go to the subscriber registered for their name.
 */
public class RNXRPCModule extends ReactContextBaseJavaModule {
    private static final PublishSubject<XrpcCall> events = PublishSubject.create();

    private final Map<String, Bundle> moduleData;

    public RNXRPCModule(ReactApplicationContext reactContext, Map<String, Bundle> moduleData) {
        super(reactContext);
        this.moduleData = moduleData;
    }

    /**
     * Every event from JS, for all clients; XrpcClient.onCall filters it by name.
     */
    public static PublishSubject<XrpcCall> event() {
        return events;
    }

    @Override
    public String getName() {
        return "RNXRPC";
    }

    /**
     * The module data bundles, by name, for the JS side.
     */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        for (Map.Entry<String, Bundle> entry : moduleData.entrySet()) {
            constants.put(entry.getKey(), Arguments.fromBundle(entry.getValue()));
        }
        return constants;
    }

    /**
     * Answer to the request with this id. An unknown id (already answered) is ignored.
     */
    @ReactMethod
    public void reply(String id, ReadableArray args, ReadableMap params) {
        XrpcResult result = new XrpcResult(args, params);
        Deferred<XrpcResult> deferred = XrpcClient.pendingPromises.remove(id);
        if (deferred != null) {
            deferred.fulfill(result);
        }
        Subscriber<? super XrpcResult> subscriber = XrpcClient.pendingSubscribers.remove(id);
        if (subscriber != null) {
            subscriber.onNext(result);
            subscriber.onCompleted();
        }
    }

    /**
     * The request with this id failed.
     */
    @ReactMethod
    public void error(String id, String code, String message) {
        Exception error = new Exception(code + ": " + message);
        Deferred<XrpcResult> deferred = XrpcClient.pendingPromises.remove(id);
        if (deferred != null) {
            deferred.reject(error);
        }
        Subscriber<? super XrpcResult> subscriber = XrpcClient.pendingSubscribers.remove(id);
        if (subscriber != null) {
            subscriber.onError(error);
        }
    }

    /**
     * An event from JS, e.g. "xchat.event.status.u1".
     */
    @ReactMethod
    public void call(String name, ReadableArray args, ReadableMap params) {
        events.onNext(new XrpcCall(getReactApplicationContext(), name, args, params));
    }

    /**
     * A call JS waits on; the subscriber of onInvocation(name) settles the promise.
     */
    @ReactMethod
    public void invoke(String name, ReadableArray args, ReadableMap params, Promise promise) {
        Subscriber<? super XrpcInvocation> subscriber = XrpcClient.infoSubscribers.get(name);
        if (subscriber == null || subscriber.isUnsubscribed()) {
            Log.w("XRPC", "no handler for " + name);
            promise.reject("NO_HANDLER", "no handler for " + name);
            return;
        }
        subscriber.onNext(new XrpcInvocation(getReactApplicationContext(), args, params, promise));
    }
}
