/*
 * Once the React instance reports its context, hands that context to the XrpcClient and replays
 * the calls queued while it was missing, in queue order, then empties the queue.
 */
package com.github.welveria.rn.xrpc;

import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

/**
 * The context initializing listener.
 * <p>
 * <p>
 * set the react context to the xrpc client and send the pending calls.
 * </p>
 */
class ContextInitListener implements ReactInstanceManager.ReactInstanceEventListener {
    final XrpcClient client;

    ContextInitListener(XrpcClient client) {
        this.client = client;
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        // Set the context first, because emitEvent and sendRequest only queue while reactContext
        // is null, and replaying before this would add to the list being iterated.
        this.client.reactContext = context;
        Log.i("XRPC", "react context initialized");
        for (XrpcClient.PendingCall call : this.client.pendingCalls) {
            if (call instanceof XrpcClient.PendingEventRequest) {
                XrpcClient.PendingEventRequest e = (XrpcClient.PendingEventRequest) call;
                this.client.emitEvent(e.name, e.bundle, e.args, e.params);
            } else if (call instanceof XrpcClient.PendingRequest) {
                XrpcClient.PendingRequest e = (XrpcClient.PendingRequest) call;
                this.client.sendRequest(e.id, e.name, e.bundle, e.args, e.params);
            }
        }
        // Cleared after the loop, since removing entries inside the for-each would break the
        // iteration.
        this.client.pendingCalls.clear();
    }
}
