/*
 * Immutable pair of positional arguments and named parameters, the value a remote request's
 * promise completes with.
 */
package com.github.welveria.rn.xrpc;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * The xrpc result.
 */
public class XrpcResult {

    public final ReadableArray args;
    public final ReadableMap params;

    public XrpcResult(ReadableArray args, ReadableMap params) {
        this.args = args;
        this.params = params;
    }
}
