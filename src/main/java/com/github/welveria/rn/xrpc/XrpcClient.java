package com.github.welveria.rn.xrpc;

import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.github.welveria.promise.Deferred;
import com.github.welveria.promise.Promise;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * The Xrpc client.
 */
public class XrpcClient {
    final private ReactInstanceManager instanceManager;
    transient ReactContext reactContext;
    /**
     * Events and requests made before the react context exists wait here. ContextInitListener
     * replays them in the order they were queued.
     */
    List<PendingCall> pendingCalls = new LinkedList<>();

    private Bundle initialBundle;
    /**
     * The maps are static, so every XrpcClient shares them. Requests are keyed by a random UUID,
     * so ids from different clients do not collide.
     */
    public static final Map<String, Deferred<XrpcResult>> pendingPromises = new ConcurrentHashMap<>();
    public static final Map<String, Subscriber<? super XrpcResult>> pendingSubscribers = new ConcurrentHashMap<>();
    /**
     * Keyed by invocation name, so each name holds one subscriber. A later onInvocation
     * subscription for the same name replaces the earlier one.
     */
    public static final Map<String, Subscriber<? super XrpcInvocation>> infoSubscribers = new ConcurrentHashMap<>();

    /**
     * Constructor.
     *
     * @param instanceManager the react native instance manager.
     */
    public XrpcClient(ReactInstanceManager instanceManager, Bundle initialBundle) {
        this.instanceManager = instanceManager;
        // Once the react context initializes, the listener sets reactContext and replays
        // pendingCalls.
        instanceManager.addReactInstanceEventListener(new ContextInitListener(this));

        // Used as the select bundle by the overloads that take none. It may be null, in which case
        // null is sent in that position.
        this.initialBundle = initialBundle;
    }

    public XrpcClient(ReactInstanceManager instanceManager) {
        this(instanceManager, null);
    }

    public void setInitialBundle(Bundle initialBundle) {
        this.initialBundle = initialBundle;
    }

    /**
     * Emit remote call.
     *
     * @param name   the remote call name.
     * @param args   the arguments to send.
     * @param params the params to send.
     */
    public void emitEvent(String name, Object[] args, Bundle params) {
        // Reads initialBundle at call time, so setInitialBundle affects only later calls.
        emitEvent(name, initialBundle, args, params);
    }

    /**
     * Emit remote call.
     *
     * @param name         the remote call name.
     * @param selectBundle the bundle for select handling.
     * @param args         the arguments to send.
     * @param params       the params to send.
     */
    public void emitEvent(String name, Bundle selectBundle, Object[] args, Bundle params) {
        // Without a context the call is queued with the bundle as passed now, not the bundle
        // current at replay.
        if (this.reactContext == null) {
            pendingCalls.add(new PendingEventRequest(name, selectBundle, args, params));
        } else {
            WritableArray extras = Arguments.createArray();
            // Event layout is [3, name, select, args, params]. For example, emitEvent("x", null,
            // null, null) sends [3, "x", null, null, null].
            extras.pushInt(3);
            extras.pushString(name);
            // Missing parts are pushed as explicit nulls so every element keeps its position.
            extras.pushMap(selectBundle != null ? Arguments.fromBundle(selectBundle) : null);
            extras.pushArray(args != null ? Arguments.fromJavaArgs(args) : null);
            extras.pushMap(params != null ? Arguments.fromBundle(params) : null);

            this.reactContext
                    .getJSModule(RCTNativeAppEventEmitter.class)
                    .emit("__XRPC__", extras);
        }
    }

    /**
     * Callback to be run when xrpc invocation with specified name happened.
     *
     * @param name the remote call name to filter.
     * @return the rx observable.
     */
    public Observable<XrpcCall> onCall(String name) {
        // RequestNameFilter keeps only calls whose name equals this name exactly. There is no
        // prefix or pattern matching.
        return RNXRPCModule.event().filter(new RequestNameFilter(this, name));
    }

    /**
     * Perform remote request.
     *
     * @param name   the remote call name.
     * @param args   the arguments to send.
     * @param params the params to send.
     * @return the response promise.
     */
    public Promise<XrpcResult> request(String name, Object[] args, Bundle params) {
        return request(name, initialBundle, args, params);
    }

    /**
     * Perform remote request.
     *
     * @param name         the remote call name.
     * @param selectBundle the bundle for select handling.
     * @param args         the arguments to send.
     * @param params       the params to send.
     * @return the response promise.
     */
    public Promise<XrpcResult> request(String name, Bundle selectBundle, Object[] args, Bundle params) {
        final Deferred<XrpcResult> deferred = new Deferred<>();
        String id = UUID.randomUUID().toString();
        // store for later response
        pendingPromises.put(id, deferred);
        // send request.
        sendRequest(id, name, selectBundle, args, params);

        // This method never settles the promise. The deferred stays reachable through
        // pendingPromises under id.
        return deferred.promise;
    }

    /**
     * Really send the request to client (js).
     *
     * @param id           the request id.
     * @param name         the remote call name.
     * @param selectBundle the bundle for select handling.
     * @param args         the arguments to send.
     * @param params       the params to send.
     */
    final void sendRequest(String id, String name, Bundle selectBundle, Object[] args, Bundle params) {
        // A queued request keeps its id, so the deferred already in pendingPromises still matches
        // once the request is replayed.
        if (this.reactContext == null) {
            pendingCalls.add(new PendingRequest(id, name, selectBundle, args, params));
        } else {
            WritableArray extras = Arguments.createArray();
            // Request layout is [0, id, name, select, args, params], one element longer than an
            // event because of the id.
            extras.pushInt(0);
            extras.pushString(id);
            extras.pushString(name);
            extras.pushMap(selectBundle != null ? Arguments.fromBundle(selectBundle) : null);
            extras.pushArray(args != null ? Arguments.fromJavaArgs(args) : null);
            extras.pushMap(params != null ? Arguments.fromBundle(params) : null);

            this.reactContext
                    .getJSModule(RCTNativeAppEventEmitter.class)
                    .emit("__XRPC__", extras);
        }
    }

    /**
     * Callback to be run when xrpc invocation with specified name happened.
     *
     * @param name the remote call invoke name to filter.
     * @return the rx observable.
     */
    public Observable<XrpcInvocation> onInvocation(String name) {
        // Each subscription registers itself in infoSubscribers under name through InfoSubscribe.
        return Observable.create(new InfoSubscribe(this, name));
    }

    /**
     * Marker only. ContextInitListener dispatches on the concrete class, and any other
     * implementation is skipped without being sent.
     */
    interface PendingCall {
    }

    class PendingEventRequest implements PendingCall {
        public String name;
        public Bundle bundle;
        public Object[] args;
        public Bundle params;

        public PendingEventRequest(String name, Bundle bundle, Object[] args, Bundle params) {
            this.name = name;
            this.bundle = bundle;
            this.args = args;
            this.params = params;
        }
    }

    class PendingRequest implements PendingCall {
        public String id;
        public String name;
        public Bundle bundle;
        public Object[] args;
        public Bundle params;

        public PendingRequest(String id, String name, Bundle bundle, Object[] args, Bundle params) {
            this.id = id;
            this.name = name;
            this.bundle = bundle;
            this.args = args;
            this.params = params;
        }
    }
}
