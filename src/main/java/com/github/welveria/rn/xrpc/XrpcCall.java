/*
 * Immutable holder for one incoming xrpc call: the name that XrpcClient.onCall filters on, plus
 * its arguments, named parameters and the React application context it arrived with.
 */
package com.github.welveria.rn.xrpc;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * Information for a call.
 */
public class XrpcCall {
    public final ReactApplicationContext context;
    public final String name;
    public final ReadableArray args;
    public final ReadableMap params;

    public XrpcCall(ReactApplicationContext context, String name, ReadableArray args, ReadableMap params) {
        this.context = context;
        this.name = name;
        this.args = args;
        this.params = params;
    }
}
