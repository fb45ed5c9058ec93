package com.github.welveria.rn.xrpc;

/**
 * Filter for request name.
 * <p>
 * <p>
 * filter xrpc event by name.
 * </p>
 */
class RequestNameFilter implements rx.functions.Func1<XrpcCall, Boolean> {
    final XrpcClient client;
    final String name;

    RequestNameFilter(XrpcClient client, String name) {
        this.client = client;
        this.name = name;
    }

    @Override
    public Boolean call(XrpcCall xrpcCall) {
        // The match is exact and case-sensitive. An incoming call with a null name throws here.
        return xrpcCall.name.equals(this.name);
    }
}
