/*
 * Rx action that, given a ForwardingPromise, uploads a file for the stored peer id through
 * OrderApi. FileUploadCallback then settles that promise with the message rebuilt around the
 * uploaded path.
 */
package com.welmerix.ui.counselor;

import com.welmerix.base.BaseApplication;
import com.welmerix.network.OrderApi;

final class UploadMessageAction implements rx.functions.Action1 {
    final String peerId;
    final com.github.welveria.convert.Value message;

    UploadMessageAction(String peerId, com.github.welveria.convert.Value message) {
        this.peerId = peerId;
        this.message = message;
    }

    @Override
    public void call(Object o) {
        uploadAndSend((com.github.welveria.xchat.ForwardingPromise) o);
    }

    public void uploadAndSend(com.github.welveria.xchat.ForwardingPromise promise) {
        OrderApi.getInstance().uploadImFile(this.peerId, new FileUploadCallback(this, BaseApplication.instance, promise));
    }
}
