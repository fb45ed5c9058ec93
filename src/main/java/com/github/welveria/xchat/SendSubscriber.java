/*
 * Consumes ChatClient's outgoing-message queue, sending each message and waiting for its reply
 * before taking the next.
 */
package com.github.welveria.xchat;

import android.util.Log;

/**
 * Sends the queued messages one by one.
 */
class SendSubscriber extends rx.Subscriber<OutgoingMsg> {
    final ChatClient client;

    SendSubscriber(ChatClient client) {
        this.client = client;
    }

    @Override
    public void onNext(OutgoingMsg outgoingMsg) {
        this.sendOne(outgoingMsg);
    }

    @Override
    public void onCompleted() {
        Log.d("XCHAT", "sendMsgsWorker completed");
    }

    @Override
    public void onError(Throwable e) {
        Log.d("XCHAT", "sendMsgsWorker stop");
        e.printStackTrace();
    }

    public void sendOne(OutgoingMsg outgoingMsg) {
        try {
            // get() blocks until the request completes, which keeps sends sequential. A failure is
            // caught and logged here, so onError is not reached and later messages still go out.
            this.client.sendMsgs(outgoingMsg).get();
        } catch (Throwable throwable) {
            Log.d("XCHAT", "sendMsgsWorker send failed");
            throwable.printStackTrace();
        }
    }
}
