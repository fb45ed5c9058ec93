/*
 * Session stream subscriber: every ChatSession update refreshes the manager's history worker, and
 * the session object itself is never read.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.xchat.model.ChatSession;

class ChatUpdateAction implements rx.functions.Action1 {
    final CounselorChatManager manager;

    ChatUpdateAction(CounselorChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object o) {
        onChatUpdated((ChatSession) o);
    }

    public void onChatUpdated(ChatSession chatSession) {
        // 更新消息
        manager.historyPromise.refresh();
    }
}
