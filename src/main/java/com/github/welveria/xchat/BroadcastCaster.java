/*
 * Narrows a MsgBase to ChatRxMsg as an Rx map step.
 */
package com.github.welveria.xchat;

import com.github.welveria.xchat.model.msg.ChatRxMsg;
import com.github.welveria.xchat.model.msg.MsgBase;

import rx.functions.Func1;

class BroadcastCaster implements Func1<MsgBase, ChatRxMsg> {
    final ChatClient chatClient;

    BroadcastCaster(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public ChatRxMsg call(MsgBase msgBase) {
        return castToBroadcast(msgBase);
    }

    /**
     * 转为ChatRxMsg消息
     */
    public ChatRxMsg castToBroadcast(MsgBase msgBase) {
        // Any other subtype throws ClassCastException, so pair this with a ChatRxMsg type filter;
        // null casts to null.
        return (ChatRxMsg) msgBase;
    }
}
