/*
 * Turns an incoming RPC invocation into a ForwardingPromise for one session, reading its arguments
 * through the client's chat ciphers and carrying the invocation's promise along.
 */
package com.github.welveria.xchat;

import com.github.welveria.convert.Value;
import com.github.welveria.convert.ValueConverter;
import com.github.welveria.rn.xrpc.XrpcInvocation;
import com.github.welveria.xchat.model.ChatArray;

import rx.functions.Func1;

class ConversationParser implements Func1<XrpcInvocation, ForwardingPromise> {
    final ChatClient chatClient;

    ConversationParser(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public ForwardingPromise call(XrpcInvocation invocation) {
        return parseConversation(invocation);
    }

    /**
     * 解析为会话
     */
    public ForwardingPromise parseConversation(XrpcInvocation invocation) {
        ChatArray chatArray = new ChatArray(chatClient.chatCiphers, invocation.args);
        String sessionName = chatArray.getString(0);
        // Reading the value at index 1 takes the session name, so the name at index 0 must be read
        // first.
        Value info = chatArray.getValue(1, sessionName);
        Long lastModified = chatArray.getLong(2);
        String lastMsgId = chatArray.getOptString(3);

        // The cipher registered for this session name goes into the promise with the name, info,
        // timestamp and optional last message id.
        ValueConverter<String> session2GroupedCodec = chatClient.chatCiphers.getCipher(sessionName);
        return new ForwardingPromise(sessionName, info, lastModified, lastMsgId, session2GroupedCodec,
                invocation.promise);
    }
}
