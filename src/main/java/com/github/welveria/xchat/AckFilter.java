/*
 * Rx filter predicate that keeps only messages whose runtime class is exactly ChatNotifyMsg.
 */
package com.github.welveria.xchat;

import com.github.welveria.xchat.model.msg.ChatNotifyMsg;
import com.github.welveria.xchat.model.msg.MsgBase;

import rx.functions.Func1;

class AckFilter implements Func1<MsgBase, Boolean> {
    final ChatClient chatClient;

    AckFilter(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public Boolean call(MsgBase msgBase) {
        return isAck(msgBase);
    }

    /**
     * 是否ChatNotifyMsg消息
     */
    public Boolean isAck(MsgBase msgBase) {
        // Exact class comparison, unlike instanceof, rejects subclasses of ChatNotifyMsg; null
        // yields false rather than throwing.
        return msgBase != null && msgBase.getClass() == ChatNotifyMsg.class;
    }
}
