package com.welmerix.ui.generalorder;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.chat.ChatApi;
import com.welmerix.ui.counselor.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges one page of chat messages into the adapter and keeps the id bounds on the activity up to
 * date.
 */
class ChatMessagesLoadCallback implements com.github.welveria.promise.functions.Consumer<com.github.welveria.xchat.model.MsgRange> {
    private final RecordDetailController owner;
    private final boolean loadMore;
    private final Long anchorId;

    ChatMessagesLoadCallback(RecordDetailController owner, boolean loadMore, Long anchorId) {
        this.owner = owner;
        this.loadMore = loadMore;
        this.anchorId = anchorId;
    }

    @Override
    public void accept(com.github.welveria.xchat.model.MsgRange range) {
        // 获取消息详情列表成功后的回调
        if (range == null) {
            // A null page changes nothing, not even the id bounds.
            return;
        }
        List<com.github.welveria.xchat.model.msg.ChatMsgWrapper> msgs = range.msgs;
        List<com.github.welveria.xchat.model.msg.ChatTxMsg> txs = range.txs;
        // Row count before adding, used later to keep the anchor row in place.
        int prevCount = ListUtils.isEmpty(owner.activity.messageAdapter.displayMessages) ? 0 : owner.activity.messageAdapter.displayMessages.size();

        // lastMsgId only moves down and firstMsgId only moves up. A null bound is replaced even by a null
        // value from the page.
        if (owner.activity.lastMsgId == null || (range.minId != null && range.minId < owner.activity.lastMsgId)) {
            owner.activity.lastMsgId = range.minId;
        }
        if (owner.activity.firstMsgId == null || (range.lastId != null && range.lastId > owner.activity.firstMsgId)) {
            owner.activity.firstMsgId = range.lastId;
        }

        List<ChatMessage> rxItems = new ArrayList<>();
        for (com.github.welveria.xchat.model.msg.ChatMsgWrapper msg : msgs) {
            ChatMessage.Type type = ChatMessage.Type.RECEIVED;
            // Entries whose msg.user contains "customer" show as sent; all others show as received.
            if (msg.msg.user.contains("customer")) {
                type = ChatMessage.Type.SENT;
            }
            ChatMessage chatMessage = new ChatMessage(msg.msg, type);
            rxItems.add(chatMessage);
        }

        List<ChatMessage> txItems = new ArrayList<>();
        // Every entry of range.txs is shown as sent.
        for (com.github.welveria.xchat.model.msg.ChatTxMsg tx : txs) {
            ChatMessage chatMessage = new ChatMessage(tx, ChatMessage.Type.SENT);
            txItems.add(chatMessage);
        }

        // lastReceivedMsgId only grows, and a null range.maxRxId leaves it unchanged.
        if (range.maxRxId != null && (owner.activity.lastReceivedMsgId == null || range.maxRxId > owner.activity.lastReceivedMsgId)) {
            owner.activity.lastReceivedMsgId = range.maxRxId;
        }

        if (loadMore) {
            // 在顶部
            owner.activity.messageAdapter.addHistory(rxItems);
        } else {
            // 在底部
            owner.activity.messageAdapter.setMessages(rxItems, txItems);
            ChatApi.saveMaxRxId(owner.activity.chatId, range.maxRxId);
        }
        // A load-more page without an anchor also saves range.maxRxId, like a bottom load.
        if (loadMore && anchorId == null) {
            ChatApi.saveMaxRxId(owner.activity.chatId, range.maxRxId);
        }
        int toIndex = owner.activity.messageAdapter.getCount();
        // Example: 20 rows before and 35 after a top load gives selection 15, the first old row.
        // With one row or none, nothing scrolls.
        if (loadMore && anchorId != null) {
            // 下拉加载完成，滚动到anchor处
            owner.activity.listViewMessage.setSelection(toIndex - prevCount);
        } else if (toIndex > 1) {
            // 滚动到底部
            owner.activity.listViewMessage.setSelection(toIndex - 1);
        }

        owner.activity.markMessageRead();
    }
}
