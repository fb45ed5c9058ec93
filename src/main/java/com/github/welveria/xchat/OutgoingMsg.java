package com.github.welveria.xchat;

import com.github.welveria.xchat.model.msg.TxType;

/**
 * One queued send: the items go to chatId, encoded with the cipher named cipherName.
 */
class OutgoingMsg {
    final String chatId;
    final EncodableItem[] items;
    final String cipherName;
    final TxType txType;

    OutgoingMsg(String chatId, EncodableItem[] items, String cipherName, TxType txType) {
        this.chatId = chatId;
        this.items = items;
        this.cipherName = cipherName;
        this.txType = txType;
    }
}
