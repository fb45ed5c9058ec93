/*
 * Parses the single map at index 0 of an RPC result into one ChatSession, wrapping it with the
 * client's chat ciphers; ModelListMapper does the same for an array of such maps.
 */
package com.github.welveria.xchat;

import com.facebook.react.bridge.ReadableMap;
import com.github.welveria.promise.ThrowingFunction;
import com.github.welveria.rn.xrpc.XrpcResult;
import com.github.welveria.xchat.model.ChatMap;
import com.github.welveria.xchat.model.ChatSession;

class ModelMapper implements ThrowingFunction<XrpcResult, ChatSession> {
    final ChatClient chatClient;

    ModelMapper(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public ChatSession apply(XrpcResult xrpcResult) throws Throwable {
        ReadableMap modelMap = xrpcResult.args.getMap(0);
        return ChatSession.parse(new ChatMap(chatClient.chatCiphers, modelMap));
    }
}
