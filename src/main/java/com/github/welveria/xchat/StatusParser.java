/*
 * Parses an RPC call into a Status: index 0 names the state and an optional map at index 1 carries
 * detail.
 */
package com.github.welveria.xchat;

import com.facebook.react.bridge.ReadableMap;
import com.github.welveria.rn.xrpc.XrpcCall;

import rx.functions.Func1;

class StatusParser implements Func1<XrpcCall, Status> {
    final ChatClient chatClient;

    StatusParser(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public Status call(XrpcCall call) {
        return parseStatus(call);
    }

    /**
     * 解析状态，未知状态返回null
     */
    public Status parseStatus(XrpcCall xrpcCall) {
        Status status = null;
        Status.State state = null;
        String stateName = xrpcCall.args.getString(0);
        ReadableMap detail = null;
        // The size check allows calls with only a state name, and a null second argument leaves
        // detail null instead of failing.
        if (xrpcCall.args.size() > 1 && !xrpcCall.args.isNull(1)) {
            detail = xrpcCall.args.getMap(1);
        }
        // Matching is exact and case-sensitive, so "connected" matches no case and leaves state
        // null.
        switch (stateName) {
            case "CONNECTING":
                state = Status.State.CONNECTING;
                break;
            case "CONNECTED":
                state = Status.State.CONNECTED;
                break;
            case "DISCONNECTED":
                state = Status.State.DISCONNECTED;
                break;
            case "CLOSED":
                state = Status.State.CLOSED;
                break;
        }
        // Unknown names therefore yield a null Status, which StatusEmitter skips.
        if (state != null) {
            status = new Status(state, detail);
        }

        return status;
    }
}
