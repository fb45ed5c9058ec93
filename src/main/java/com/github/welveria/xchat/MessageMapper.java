/*
 * Turns a single-map RPC result into a ChatMsgWrapper, failing the step when the result is null.
 */
package com.github.welveria.xchat;

import com.github.welveria.promise.ThrowingFunction;
import com.github.welveria.rn.xrpc.XrpcResult;
import com.github.welveria.xchat.model.ChatMap;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;

class MessageMapper implements ThrowingFunction<XrpcResult, ChatMsgWrapper> {
    final ChatClient chatClient;

    MessageMapper(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public ChatMsgWrapper apply(XrpcResult xrpcResult) throws Throwable {
        // A null first argument is reported by throwing an Exception instead of being wrapped and
        // parsed.
        if (xrpcResult.args.isNull(0)) {
            throw new Exception("set rx state failed");
        }
        ChatMap msgMap = new ChatMap(chatClient.chatCiphers, xrpcResult.args.getMap(0));
        return ChatMsgWrapper.parse(msgMap);
    }
}
