/*
 * Summarises a batch of wrapped messages and transactions. The constructor scans msgs once to find
 * the highest msgId among RX messages and the smallest and largest sId. The txs list is only
 * stored, not scanned.
 */
package com.github.welveria.xchat.model;

import com.github.welveria.xchat.model.msg.ChatMsgType;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;
import com.github.welveria.xchat.model.msg.ChatRxMsg;
import com.github.welveria.xchat.model.msg.ChatTxMsg;

import java.util.List;

/**
 * @class MsgRange
 */
@SuppressWarnings("WeakerAccess")
public class MsgRange {
    final public List<ChatMsgWrapper> msgs;
    final public List<ChatTxMsg> txs;

    final public Long maxRxId;
    final public Long minId;
    final public Long lastId;

    public MsgRange(List<ChatMsgWrapper> msgs,
                    List<ChatTxMsg> txs) {
        this.msgs = msgs;
        this.txs = txs;

        Long maxRxId = null;
        Long minId = null;
        Long lastId = null;

        // With an empty list, all three results stay null. A null msgs list, or a wrapper whose
        // msg is null, throws NullPointerException.
        for (ChatMsgWrapper cm : msgs) {
            ChatMsgType mt = cm.msg.getType();
            if (mt == ChatMsgType.RX) {
                ChatRxMsg rx =
                        cm.msg;
                if (maxRxId == null ||
                        rx.msgId > maxRxId) {
                    maxRxId = rx.msgId;
                }
            }

            // For sIds 5, 2 and 9, minId ends at 2 and lastId at 9, whatever the order of the
            // list.
            if (minId == null ||
                    cm.sId < minId) {
                minId = cm.sId;
            }

            if (lastId == null ||
                    cm.sId > lastId) {
                lastId = cm.sId;
            }
        }

        this.maxRxId = maxRxId;
        this.minId = minId;
        this.lastId = lastId;
    }
}
