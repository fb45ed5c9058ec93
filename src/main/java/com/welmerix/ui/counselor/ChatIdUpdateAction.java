/*
 * Chat id stream subscriber: stores each new chat id on the shared manager, then refreshes its
 * chat list worker.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.xchat.model.msg.ChatRxMsg;

class ChatIdUpdateAction implements rx.functions.Action1 {
    final CounselorChatManager manager;

    ChatIdUpdateAction(CounselorChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object o) {
        updateChatId((ChatRxMsg) o);
    }

    public void updateChatId(ChatRxMsg rxMsg) {
        // The id must be stored before the refresh, because ChatListLoader reads manager.chatId
        // when the worker asks it for a promise.
        this.manager.chatId = rxMsg.chatId;
        this.manager.chatListPromise.refresh();
    }
}
