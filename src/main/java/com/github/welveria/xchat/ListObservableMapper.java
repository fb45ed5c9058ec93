/*
 * Expands an RPC call whose first argument is an array of maps into an Observable emitting one
 * ChatSession per element, in array order.
 */
package com.github.welveria.xchat;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.github.welveria.rn.xrpc.XrpcCall;
import com.github.welveria.xchat.model.ChatMap;
import com.github.welveria.xchat.model.ChatSession;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ListObservableMapper implements Func1<XrpcCall, Observable<ChatSession>> {
    final ChatClient chatClient;

    ListObservableMapper(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public Observable<ChatSession> call(XrpcCall xrpcCall) {
        return toObservableList(xrpcCall);
    }

    /**
     * 转化为会话列表Observable
     */
    public Observable<ChatSession> toObservableList(XrpcCall xrpcCall) {
        ReadableArray modelArray = xrpcCall.args.getArray(0);
        List<ChatSession> eList = new ArrayList<>();
        for (int i = 0; i < modelArray.size(); ++i) {
            ReadableMap e = modelArray.getMap(i);
            // Each element map is wrapped with the client's chat ciphers before ChatSession parses
            // it.
            eList.add(ChatSession.parse(new ChatMap(chatClient.chatCiphers, e)));
        }
        // All elements are parsed before emission starts, so a parse failure is thrown here rather
        // than midway through the stream; an empty array gives an empty Observable.
        return Observable.from(eList);
    }
}
