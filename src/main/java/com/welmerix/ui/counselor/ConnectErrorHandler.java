/*
 * When a connect call fails, logs that fact, posts a Message with what set to 98 if a handler was
 * given, and prints the stack trace.
 */
package com.welmerix.ui.counselor;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ConnectErrorHandler implements com.github.welveria.promise.functions.Consumer<Throwable> {
    final CounselorChatManager owner;
    final Handler handler;

    ConnectErrorHandler(CounselorChatManager counselorChatManager, Handler handler) {
        this.owner = counselorChatManager;
        this.handler = handler;
    }

    @Override
    public void accept(Throwable e) {
        Log.d("xrpc", "xchat.user.connect error");
        if (this.handler != null) {
            // Unlike the success path, no payload is attached, so the receiver sees only the what
            // code.
            Message msg = Message.obtain();
            msg.what = 98;
            this.handler.sendMessage(msg);
        }
        e.printStackTrace();
    }
}
