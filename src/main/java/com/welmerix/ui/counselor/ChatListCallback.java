/*
 * Success consumer for a chat-session list promise that passes the whole list unchanged to the
 * owner's handleChatList, which does all the processing.
 */
package com.welmerix.ui.counselor;

import java.util.List;

class ChatListCallback implements com.github.welveria.promise.functions.Consumer<List<com.github.welveria.xchat.model.ChatSession>> {
    final CounselorChatManager owner;

    ChatListCallback(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void accept(List<com.github.welveria.xchat.model.ChatSession> chatSessions) {
        this.owner.handleChatList(chatSessions);
    }
}
