/*
 * Rx filter predicate that drops null messages, such as the null MessageParser returns for an
 * unknown kind.
 */
package com.github.welveria.xchat;

import com.github.welveria.xchat.model.msg.MsgBase;

import rx.functions.Func1;

class NonNullFilter implements Func1<MsgBase, Boolean> {
    final ChatClient chatClient;

    NonNullFilter(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public Boolean call(MsgBase msgBase) {
        return isPresent(msgBase);
    }

    /**
     * 是否非空
     */
    public Boolean isPresent(MsgBase msgBase) {
        return msgBase != null;
    }
}
