/*
 * Builds a session from a ChatMap, covering the chat, the member list, a do-not-disturb flag, read
 * and window ids, the unread count, the draft and the last message. The last message is decoded
 * according to the "last_msg_type" string. Both a TX entry and a wrapped MSG entry end up in
 * lastMsg as a ChatRxMsg.
 */
package com.github.welveria.xchat.model;

import com.github.welveria.rn.wrapper.ArrayWrapper;
import com.github.welveria.xchat.model.msg.ChatMsgType;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;
import com.github.welveria.xchat.model.msg.ChatRxMsg;
import com.github.welveria.xchat.model.msg.ChatStateMsg;
import com.github.welveria.xchat.model.msg.ChatTxMsg;

/**
 * @class ChatSession
 */
public class ChatSession {
    public String chatId;
    public Chat chat;

    public String member;
    public ChatMember[] members;

    public boolean dnd;
    public String label;

    public Long leftId;
    public Long rightId;
    public Long readId;
    public long unreadCount;
    public Long activeTs;

    public ChatStateMsg draft;
    public ChatRxMsg lastMsg;

    public ChatSession load(ChatMap m) {
        if (m != null) {
            this.chatId = m.getString("chat_id");
            this.chat = Chat.parse(m.getMap("chat"));

            this.member = m.getString("member");
            ArrayWrapper am = m.getArray("members");
            // If the "members" key is absent, members stays null rather than becoming an empty
            // array.
            if (am != null) {
                members = new ChatMember[am.size()];
                for (int i = 0; i < am.size(); i++) {
                    // An entry for which getMap gives null becomes a null element, because
                    // ChatMember.parse returns null for a null map.
                    members[i] = ChatMember.parse(am.getMap(i));
                }
            }

            this.dnd = m.getBoolean("dnd", false);
            this.label = m.getString("label", (String) null);

            this.leftId = m.getLong("leftID");
            this.rightId = m.getLong("rightID");
            this.readId = m.getLong("readID");
            // unreadCount is a primitive and defaults to 0 through the two-argument getLong.
            this.unreadCount = m.getLong("unreadCount", 0L);
            this.activeTs = m.getLong("active_ts");

            ChatMap draftMap = m.getSubMap("draft");
            this.draft = ChatStateMsg.parse(draftMap);

            // Only TX and MSG are handled. Any other type, such as RX, or a name that fromName
            // maps to null, leaves lastMsg null on a fresh session.
            ChatMsgType lastMsgType = ChatMsgType.fromName(m.getString("last_msg_type"));
            if (lastMsgType != null) {
                switch (lastMsgType) {
                    case TX: {
                        ChatMap lastMsgMap = m.getSubMap("last_msg");
                        ChatTxMsg txMsg = ChatTxMsg.parseTx(lastMsgMap);
                        lastMsg = txMsg;
                        break;
                    }
                    case MSG: {
                        ChatMap lastMsgMap = m.getSubMap("last_msg");
                        ChatMsgWrapper wrapper = ChatMsgWrapper.parse(lastMsgMap);
                        // An MSG entry is a wrapper, so the message comes from its msg field. A
                        // null wrapper leaves lastMsg null.
                        lastMsg = wrapper != null ? wrapper.msg : null;
                        break;
                    }
                }
            }
        }
        return this;
    }

    public static ChatSession parse(ChatMap m) {
        return m == null ? null : (new ChatSession()).load(m);
    }
}
