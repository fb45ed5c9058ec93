/*
 * Rx filter predicate that keeps only messages whose runtime class is exactly ChatRxMsg.
 */
package com.github.welveria.xchat;

import com.github.welveria.xchat.model.msg.ChatRxMsg;
import com.github.welveria.xchat.model.msg.MsgBase;

import rx.functions.Func1;

class BroadcastFilter implements Func1<MsgBase, Boolean> {
    final ChatClient chatClient;

    BroadcastFilter(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public Boolean call(MsgBase msgBase) {
        return isBroadcast(msgBase);
    }

    /**
     * 是否ChatRxMsg消息
     */
    public Boolean isBroadcast(MsgBase msgBase) {
        // Exact class comparison, unlike instanceof, rejects subclasses of ChatRxMsg; null yields
        // false rather than throwing.
        return msgBase != null && msgBase.getClass() == ChatRxMsg.class;
    }
}
