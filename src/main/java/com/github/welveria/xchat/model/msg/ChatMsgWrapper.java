/*
 * Reads a ChatMap into a session id plus one message, choosing the transmitted or received parser
 * by the is_tx flag and passing it the nested msg map.
 */
package com.github.welveria.xchat.model.msg;

import com.github.welveria.xchat.model.ChatMap;

/**
 * 封装聊天消息.
 */
public class ChatMsgWrapper {
    public Long sId;
    public ChatRxMsg msg;

    public ChatMsgWrapper populate(ChatMap src) {
        if (src != null) {
            this.sId = src.getLong("sID");
            // A missing is_tx flag counts as false, so the message is parsed as received.
            boolean isTx = src.getBoolean("is_tx", false);
            if (isTx) {
                this.msg = ChatTxMsg.parseTx(src.getSubMap("msg"));
            } else {
                this.msg = ChatRxMsg.parse(src.getSubMap("msg"));
            }
        }
        return this;
    }

    public static ChatMsgWrapper parse(ChatMap src) {
        return src == null ? null : new ChatMsgWrapper().populate(src);
    }
}
