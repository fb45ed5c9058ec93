package com.welmerix.ui.counselor;

import android.text.TextUtils;

import com.welmerix.base.BaseApplication;
import com.welmerix.cache.XChatInfoCache;
import com.welmerix.entity.EntityXChatInfo;

/**
 * Shows a notification only when cached chat info exists, the last message's user differs from
 * the cached username, the chat's domain contains "personal" or starts with "qqxb", and no
 * activity is started or the chat id differs from the current sessionId.
 */
class ChatSessionFilter implements com.github.welveria.promise.functions.Consumer<com.github.welveria.xchat.model.ChatSession> {
    final CounselorChatManager owner;

    ChatSessionFilter(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void accept(com.github.welveria.xchat.model.ChatSession it) {
        EntityXChatInfo info = XChatInfoCache.getInstance().queryXChatInfo();
        if (info != null && !TextUtils.equals(it.lastMsg.user, info.username) && ((it.chat.domain.contains("personal") || it.chat.domain.startsWith("qqxb")) && (BaseApplication.activityStartCount == 0 || !TextUtils.equals(it.chatId, BaseApplication.sessionId)))) {
            this.owner.showNotification(it);
        }
    }
}
