/*
 * Supplier for the manager's chat list PromiseWorker: when the worker asks for a promise, it loads
 * the chat for the manager's current chatId.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.promise.Promise;
import com.github.welveria.promise.worker.PromiseWorker;

class ChatListLoader implements PromiseWorker.Supplier {
    final CounselorChatManager manager;

    ChatListLoader(CounselorChatManager manager) {
        this.manager = manager;
    }

    @Override
    public Promise get() {
        // chatId is read at call time, not at construction, so the id most recently set by
        // ChatIdUpdateAction is the one used.
        return this.manager.loadChat(manager.chatId);
    }
}
