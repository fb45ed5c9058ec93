/*
 * Immutable holder for an invocation passed to onInvocation subscribers: its arguments, named
 * parameters, React application context, and the React bridge Promise through which the handler
 * answers the caller.
 */
package com.github.welveria.rn.xrpc;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * Value for an xrpc invocation.
 */
public class XrpcInvocation {

    public final ReactApplicationContext context;
    public final ReadableArray args;
    public final ReadableMap params;
    public final Promise promise;

    public XrpcInvocation(ReactApplicationContext context, ReadableArray args, ReadableMap params, Promise promise) {
        this.context = context;
        this.args = args;
        this.params = params;
        this.promise = promise;
    }
}
