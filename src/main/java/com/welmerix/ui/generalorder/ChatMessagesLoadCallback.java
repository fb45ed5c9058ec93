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
class ChatMessagesLoadCallback implements com.github.welveria.promise.a.a_2<com.github.welveria.xchat.model.b> {
    private final RecordDetailController owner;
    private final boolean loadMore;
    private final Long anchorId;

    ChatMessagesLoadCallback(RecordDetailController owner, boolean loadMore, Long anchorId) {
        this.owner = owner;
        this.loadMore = loadMore;
        this.anchorId = anchorId;
    }

    @Override
    public void a(com.github.welveria.xchat.model.b range) {
        // 获取消息详情列表成功后的回调
        if (range == null) {
            // A null page changes nothing, not even the id bounds.
            return;
        }
        List<com.github.welveria.xchat.model.msg.e> msgs = range.d;
        List<com.github.welveria.xchat.model.msg.c> txs = range.e;
        // Row count before adding, used later to keep the anchor row in place.
        int prevCount = ListUtils.isEmpty(owner.activity.chatAdapter.messageList) ? 0 : owner.activity.chatAdapter.messageList.size();

        // minId only moves down and lastId only moves up. A null bound is replaced even by a null
        // value from the page.
        if (owner.activity.minId == null || (range.a != null && range.a < owner.activity.minId)) {
            owner.activity.minId = range.a;
        }
        if (owner.activity.lastId == null || (range.b != null && range.b > owner.activity.lastId)) {
            owner.activity.lastId = range.b;
        }

        List<ChatMessage> rxItems = new ArrayList<>();
        for (com.github.welveria.xchat.model.msg.e msg : msgs) {
            ChatMessage.Type type = ChatMessage.Type.RECEIVED;
            // Entries whose b_3.d contains "customer" show as sent; all others show as received.
            if (msg.b_3.d.contains("customer")) {
                type = ChatMessage.Type.SENT;
            }
            ChatMessage chatMessage = new ChatMessage(msg.b_3, type);
            rxItems.add(chatMessage);
        }

        List<ChatMessage> txItems = new ArrayList<>();
        // Every entry of range.e is shown as sent.
        for (com.github.welveria.xchat.model.msg.c tx : txs) {
            ChatMessage chatMessage = new ChatMessage(tx, ChatMessage.Type.SENT);
            txItems.add(chatMessage);
        }

        // maxRxId only grows, and a null range.c leaves it unchanged.
        if (range.c != null && (owner.activity.maxRxId == null || range.c > owner.activity.maxRxId)) {
            owner.activity.maxRxId = range.c;
        }

        if (loadMore) {
            // 在顶部
            owner.activity.chatAdapter.addRxMessages(rxItems);
        } else {
            // 在底部
            owner.activity.chatAdapter.addMessages(rxItems, txItems);
            ChatApi.saveMaxRxId(owner.activity.chatKey, range.c);
        }
        // A load-more page without an anchor also saves range.c, like a bottom load.
        if (loadMore && anchorId == null) {
            ChatApi.saveMaxRxId(owner.activity.chatKey, range.c);
        }
        int toIndex = owner.activity.chatAdapter.getCount();
        // Example: 20 rows before and 35 after a top load gives selection 15, the first old row.
        // With one row or none, nothing scrolls.
        if (loadMore && anchorId != null) {
            // 下拉加载完成，滚动到anchor处
            owner.activity.listView.setSelection(toIndex - prevCount);
        } else if (toIndex > 1) {
            // 滚动到底部
            owner.activity.listView.setSelection(toIndex - 1);
        }

        owner.activity.updateView();
    }
}
