/*
 * Query for one chat in listChats; only the chat id can be set, and toArgs packs id, type name,
 * cursor and unread flag, in that order, as a bridge array.
 */
package com.github.welveria.xchat;

import com.facebook.react.bridge.Arguments;
import com.github.welveria.xchat.model.ChatType;

/**
 * chat list query.
 */
public class ChatListQuery {
    public final String chatId;
    public final ChatType chatType;
    public final String cursor;
    public final boolean unreadOnly;

    public ChatListQuery(String chatId) {
        this.chatId = chatId;
        this.chatType = null;
        this.cursor = null;
        this.unreadOnly = false;
    }

    public Object toArgs() {
        return Arguments.fromJavaArgs(new Object[]{chatId, chatType != null ? chatType.name : null, cursor, unreadOnly});
    }
}
