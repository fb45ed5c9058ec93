/*
 * Models a received chat message. populate copies ids, domain, chat, user, timestamp, payload and
 * a state map out of a ChatMap, and getType reports RX. The transmitted subclass overrides both
 * methods, which lets callers tell the two apart. parse returns null for a null map.
 */
package com.github.welveria.xchat.model.msg;

import com.facebook.react.bridge.ReadableMap;
import com.github.welveria.convert.Value;
import com.github.welveria.xchat.model.ChatMap;
import com.github.welveria.xchat.model.ValueStrings;

/**
 * 接收到的消息.
 */
public class ChatRxMsg implements MsgBase {
    public Long txId;
    public String domain;
    public String chatId;
    public String user;
    public Long msgId;
    public Long ts;
    public Value msg;
    public ReadableMap state;

    public ChatMsgType getType() {
        return ChatMsgType.RX;
    }

    public ChatRxMsg populate(ChatMap src) {
        if (src != null) {
            // The tx_id value is kept as received here; the transmitted subclass replaces it with
            // the message's own id after this call returns.
            this.txId = src.getLong("tx_id");
            this.domain = src.getString("domain", "");
            this.chatId = src.getString("chat_id");
            this.user = src.getString("user");
            this.msgId = src.getLong("id");
            this.ts = src.getLong("ts");
            // Relies on domain having been set on the line above, since domain is passed to
            // getValue.
            this.msg = src.getValue("msg", this.domain);
            this.state = src.getReadableMap("state");
        }

        return this;
    }

    public static ChatRxMsg parse(ChatMap src) {
        return src == null ? null : new ChatRxMsg().populate(src);
    }

    @Override
    public String toString() {
        return "ChatRxMsg{" +
                "txID=" + txId +
                ", domain='" + domain + '\'' +
                ", chatID='" + chatId + '\'' +
                ", user='" + user + '\'' +
                ", id=" + msgId +
                ", ts=" + ts +
                ", msg=" + ValueStrings.toDisplayString(msg) +
                ", state=" + state +
                '}';
    }
}
