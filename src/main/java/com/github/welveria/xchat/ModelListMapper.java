/*
 * Converts an RPC result whose first argument is an array of maps into a list of ChatSession
 * objects, one per element in order.
 */
package com.github.welveria.xchat;

import com.facebook.react.bridge.ReadableArray;
import com.github.welveria.promise.ThrowingFunction;
import com.github.welveria.rn.xrpc.XrpcResult;
import com.github.welveria.xchat.model.ChatMap;
import com.github.welveria.xchat.model.ChatSession;

import java.util.ArrayList;
import java.util.List;

class ModelListMapper implements ThrowingFunction<XrpcResult, List<ChatSession>> {
    final ChatClient chatClient;

    ModelListMapper(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public List<ChatSession> apply(XrpcResult xrpcResult) {
        List<ChatSession> modelList = new ArrayList<>();

        ReadableArray modelArray = xrpcResult.args.getArray(0);
        for (int i = 0; i < modelArray.size(); i++) {
            // Each element map is wrapped with the chat ciphers before ChatSession parses it.
            ChatMap modelMap = new ChatMap(chatClient.chatCiphers, modelArray.getMap(i));
            modelList.add(ChatSession.parse(modelMap));
        }
        // An empty array yields an empty list, never null.
        return modelList;
    }
}
