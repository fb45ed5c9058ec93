/*
 * When a connect call completes, logs that fact and, if both a handler and a message were
 * supplied, posts that message to the handler with what set to 99.
 */
package com.welmerix.ui.counselor;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ConnectDoneHandler implements com.github.welveria.promise.functions.Consumer<com.github.welveria.rn.xrpc.XrpcResult> {
    final CounselorChatManager owner;
    final Handler handler;
    final com.github.welveria.convert.Value message;

    ConnectDoneHandler(CounselorChatManager counselorChatManager, Handler handler, com.github.welveria.convert.Value value) {
        this.owner = counselorChatManager;
        this.handler = handler;
        this.message = value;
    }

    @Override
    public void accept(com.github.welveria.rn.xrpc.XrpcResult xrpcResult) {
        Log.d("xrpc", "xchat.user.connect done");
        // If either the handler or the message is null, only the log line is written and no
        // Message is sent.
        if (this.handler != null && this.message != null) {
            Message msg = Message.obtain();
            msg.what = 99;
            msg.obj = this.message;
            this.handler.sendMessage(msg);
        }
    }
}
