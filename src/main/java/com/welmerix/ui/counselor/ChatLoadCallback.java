/*
 * Turns a loaded range of chat messages into list rows on the conversation screen. It widens the
 * activity's oldest, newest and last received message id bounds, converts received wrappers and tx
 * messages into ChatMessage rows, and then either prepends the received rows or replaces the
 * adapter contents. Finally it marks the chat read where required, sets the list selection and
 * refreshes message status.
 */
package com.welmerix.ui.counselor;

import com.dxl.utils.utils.ListUtils;
import com.github.welveria.promise.functions.Consumer;
import com.github.welveria.xchat.model.MsgRange;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;
import com.github.welveria.xchat.model.msg.ChatTxMsg;
import com.welmerix.chat.ChatApi;

import java.util.ArrayList;
import java.util.List;

class ChatLoadCallback implements Consumer<MsgRange> {
    final ConversationMediaHelper fragment;
    /**
     * True when loading an older page: only received rows are prepended and the tx messages are
     * dropped.
     */
    final boolean append;
    /**
     * With append, a non-null value keeps the reading position in the scroll step below, and null
     * marks the chat read.
     */
    final Long fromMessageId;

    ChatLoadCallback(ConversationMediaHelper fragment, boolean append, Long fromMessageId) {
        this.fragment = fragment;
        this.append = append;
        this.fromMessageId = fromMessageId;
    }

    @Override
    public void accept(MsgRange msgRange) {
        // A null range is ignored entirely: no ids, rows, read marks or scrolling change.
        if (msgRange != null) {
            List<ChatMsgWrapper> msgs = msgRange.msgs;
            List<ChatTxMsg> txs = msgRange.txs;
            // Row count before the new rows are added; it later gives how many rows the prepend
            // added.
            int historySize = 0;
            if (!ListUtils.isEmpty(fragment.activity.messageAdapter.displayMessages)) {
                historySize = fragment.activity.messageAdapter.displayMessages.size();
            }
            // Bounds only widen. Example: oldestMsgId 50 and minId 30 gives 30, while minId 70
            // keeps 50. When oldestMsgId is still null, minId is stored even if it is null.
            if (fragment.activity.oldestMsgId == null || (msgRange.minId != null && msgRange.minId < fragment.activity.oldestMsgId)) {
                fragment.activity.oldestMsgId = msgRange.minId;
            }
            if (fragment.activity.newestMsgId == null || (msgRange.lastId != null && msgRange.lastId > fragment.activity.newestMsgId)) {
                fragment.activity.newestMsgId = msgRange.lastId;
            }
            List<ChatMessage> rxMsgs = new ArrayList<>();
            for (ChatMsgWrapper rxMsg : msgs) {
                ChatMessage.Type type = ChatMessage.Type.RECEIVED;
                // A sender whose user string contains "customer" is shown as sent by this user;
                // every other sender is shown as received.
                if (rxMsg.msg.user.contains("customer")) {
                    type = ChatMessage.Type.SENT;
                }
                ChatMessage chatMessage = new ChatMessage(rxMsg.msg, type);
                rxMsgs.add(chatMessage);
            }
            List<ChatMessage> txMsgs = new ArrayList<>();
            for (ChatTxMsg txMsg : txs) {
                ChatMessage chatMessage = new ChatMessage(txMsg, ChatMessage.Type.SENT);
                txMsgs.add(chatMessage);
            }
            // Tracks the largest received id; a null maxRxId leaves lastMsgId as it was.
            if (msgRange.maxRxId != null && (fragment.activity.lastMsgId == null || msgRange.maxRxId > fragment.activity.lastMsgId)) {
                fragment.activity.lastMsgId = msgRange.maxRxId;
            }
            if (append) {
                fragment.activity.messageAdapter.prependMessages(rxMsgs);
            } else {
                fragment.activity.messageAdapter.setMessages(rxMsgs, txMsgs);
                // A full reset always marks the chat read up to maxRxId.
                ChatApi.markRead(fragment.activity.chatId, msgRange.maxRxId);
            }
            // With append, only a load that has no fromMessageId is marked read.
            if (append && fromMessageId == null) {
                // 标记进来已读
                ChatApi.markRead(fragment.activity.chatId, msgRange.maxRxId);
            }
            int lastPackageSize = fragment.activity.messageAdapter.getCount();
            if (append && fromMessageId != null) {
                // Keeps the old top row in view. Example: 20 rows before and 35 after gives
                // selection 15, which is where the old first row now sits.
                int currentSize = lastPackageSize - historySize;
                fragment.activity.listViewMessage.setSelection(currentSize);
            } else if (lastPackageSize > 1) {
                fragment.activity.listViewMessage.setSelection(lastPackageSize - 1);
            }
            fragment.activity.updateMsgStatus();
        }
    }
}
