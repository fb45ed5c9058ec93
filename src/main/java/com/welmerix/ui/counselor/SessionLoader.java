/*
 * Supplier for the manager's session worker: each call opens a chat session from the businessId,
 * customerId, identity and customerName that CustomerInfoHandler last stored. Its callbacks run on
 * the main executor.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.mainthread.MainExecutor;
import com.github.welveria.promise.Promise;
import com.github.welveria.promise.worker.PromiseWorker;
import com.welmerix.chat.ChatApi;

class SessionLoader implements PromiseWorker.Supplier {
    final CounselorChatManager manager;

    SessionLoader(CounselorChatManager manager) {
        this.manager = manager;
    }

    @Override
    public Promise get() {
        // customerId is a long and is sent as its decimal string, e.g. 42 becomes "42".
        return ChatApi.openSession(this.manager.businessId,
                String.valueOf(this.manager.customerId),
                this.manager.identity,
                this.manager.customerName)
                .setCallbackExecutor(MainExecutor.getExecutor())
                .onFulfilled(new MessagePostHandler(this))
                .onRejected(new SessionLoadErrorHandler(this))
                .onComplete(new SessionLoadedLogger(this));
    }
}
