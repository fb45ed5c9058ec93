/*
 * Extends the received message with send flags, a status and a type. populate is routed to
 * populateTx, so both entry points read the shared fields first and then the transmit-only ones.
 */
package com.github.welveria.xchat.model.msg;

import com.github.welveria.xchat.model.ChatMap;

/**
 * 发送的消息.
 */
public class ChatTxMsg extends ChatRxMsg {
    public boolean isRx;
    public boolean isFailed;
    public TxStatus status;
    public TxType type;

    @Override
    public ChatRxMsg populate(ChatMap src) {
        return this.populateTx(src);
    }

    @Override
    public ChatMsgType getType() {
        return ChatMsgType.TX;
    }

    public ChatTxMsg populateTx(ChatMap src) {
        if (src != null) {
            // Must run before the txId assignment, because it sets msgId and would otherwise
            // overwrite txId with tx_id.
            super.populate(src);
            // 发送消息以自身 id 作为 txId
            this.txId = msgId;
            isRx = src.getBoolean("is_rx", false);
            isFailed = src.getBoolean("is_failed", false);
            status = TxStatus.fromName(src.getString("status"));
            type = TxType.fromName(src.getString("type"));
        }

        return this;
    }

    public static ChatTxMsg parseTx(ChatMap src) {
        return src == null ? null : new ChatTxMsg().populateTx(src);
    }
}
