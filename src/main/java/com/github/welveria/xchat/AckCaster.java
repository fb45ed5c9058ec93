/*
 * Narrows a MsgBase to ChatNotifyMsg as an Rx map step.
 */
package com.github.welveria.xchat;

import com.github.welveria.xchat.model.msg.ChatNotifyMsg;
import com.github.welveria.xchat.model.msg.MsgBase;

import rx.functions.Func1;

class AckCaster implements Func1<MsgBase, ChatNotifyMsg> {
    final ChatClient chatClient;

    AckCaster(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public ChatNotifyMsg call(MsgBase msgBase) {
        return castToAck(msgBase);
    }

    /**
     * 转为ChatNotifyMsg消息
     */
    public ChatNotifyMsg castToAck(MsgBase msgBase) {
        // Any other subtype throws ClassCastException, so pair this with a ChatNotifyMsg type
        // filter; null casts to null.
        return (ChatNotifyMsg) msgBase;
    }
}
