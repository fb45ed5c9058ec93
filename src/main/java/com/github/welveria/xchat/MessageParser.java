/*
 * Parses a pushed RPC call into a message by the kind name at index 0, reading the payload map at
 * index 1 with a cipher set chosen per kind.
 */
package com.github.welveria.xchat;

import com.github.welveria.rn.xrpc.XrpcCall;
import com.github.welveria.xchat.model.msg.ChatNotifyMsg;
import com.github.welveria.xchat.model.msg.ChatRxMsg;
import com.github.welveria.xchat.model.msg.MsgBase;
import com.github.welveria.xchat.model.msg.UserNotifyMsg;
import com.github.welveria.xchat.model.ChatMap;

import rx.functions.Func1;

class MessageParser implements Func1<XrpcCall, MsgBase> {
    final ChatClient chatClient;

    MessageParser(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public MsgBase call(XrpcCall call) {
        return parseMessage(call);
    }

    /**
     * 解析为消息，未知类型返回null
     */
    public MsgBase parseMessage(XrpcCall xrpcCall) {
        MsgBase msgBase = null;
        String kindName = xrpcCall.args.getString(0);
        // user_notify uses txCiphers, chat uses chatCiphers and chat_notify uses msgCiphers; any
        // other kind leaves msgBase null, which NonNullFilter can drop. A null kind name throws
        // NullPointerException at the switch.
        switch (kindName) {
            case "user_notify":
                msgBase = UserNotifyMsg.parse(new ChatMap(chatClient.txCiphers, xrpcCall.args.getMap(1)));
                break;
            case "chat":
                msgBase = ChatRxMsg.parse(new ChatMap(chatClient.chatCiphers, xrpcCall.args.getMap(1)));
                break;
            case "chat_notify":
                msgBase = ChatNotifyMsg.parse(new ChatMap(chatClient.msgCiphers, xrpcCall.args.getMap(1)));
                break;
        }

        return msgBase;
    }
}
