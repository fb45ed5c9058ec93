package com.welmerix.ui.counselor;

import java.util.List;

class ChatListCallback implements com.github.welveria.promise.a.a_2<List<com.github.welveria.xchat.model.g>> {
    final CounselorChatManager owner;

    ChatListCallback(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void a(List<com.github.welveria.xchat.model.g> chatSessions) {
        // Passes the list on as received. No filtering happens here.
        this.owner.handleChatList(chatSessions);
    }
}
