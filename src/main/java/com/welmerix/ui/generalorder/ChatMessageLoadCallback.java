/*
 * Rebuilds the related-documents list from a fetched message range. It keeps only messages whose
 * content is a FileContent, taken from both the delivered messages and the local outgoing (tx)
 * messages. Then it switches the screen to either the list or the no-data view.
 */
package com.welmerix.ui.generalorder;

import com.dxl.utils.utils.ListUtils;
import com.github.welveria.promise.functions.Consumer;
import com.github.welveria.xchat.content.FileContent;
import com.github.welveria.xchat.model.MsgRange;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;
import com.github.welveria.xchat.model.msg.ChatTxMsg;
import com.welmerix.ui.counselor.ChatMessage;

import java.util.List;

class ChatMessageLoadCallback implements Consumer<MsgRange> {
    final RelatedDocumentsActivity activity;

    ChatMessageLoadCallback(RelatedDocumentsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void accept(MsgRange msgRange) {
        // A null range leaves the current list and view state unchanged.
        if (msgRange != null) {
            List<ChatMsgWrapper> msgList = msgRange.msgs;
            List<ChatTxMsg> txMsgList = msgRange.txs;

            // Clearing first means each fetch replaces the list rather than appending, so a
            // repeated delivery does not create duplicates.
            activity.messages.clear();

            for (ChatMsgWrapper msg : msgList) {
                ChatMessage.Type type = ChatMessage.Type.RECEIVED;
                // A sender id containing "customer" marks the message as sent by this side. Any
                // other sender counts as received.
                if (msg.msg.user.contains("customer")) {
                    type = ChatMessage.Type.SENT;
                }
                // The direction is worked out for every message, but only file messages are added,
                // so text and other content never reach the list.
                if(msg.msg.msg instanceof FileContent)
                    activity.messages.add(new ChatMessage(msg.msg, type));
            }

            // Local outgoing messages are always marked SENT and are added after all delivered
            // messages.
            for (ChatTxMsg msg : txMsgList) {
                if(msg.msg instanceof FileContent)
                    activity.messages.add(new ChatMessage(msg, ChatMessage.Type.SENT));
            }
            if(ListUtils.isEmpty(activity.messages)){
                activity.showNoData();
            } else {
                activity.showList();
            }
        }
    }
}
