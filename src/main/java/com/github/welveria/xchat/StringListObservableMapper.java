/*
 * Turns an RPC call whose first argument is a string array into an Observable that emits each
 * string in order.
 */
package com.github.welveria.xchat;

import com.facebook.react.bridge.ReadableArray;
import com.github.welveria.rn.xrpc.XrpcCall;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class StringListObservableMapper implements Func1<XrpcCall, Observable<String>> {
    final ChatClient chatClient;

    StringListObservableMapper(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public Observable<String> call(XrpcCall xrpcCall) {
        return toObservableStrings(xrpcCall);
    }

    /**
     * 转化为字符串Observable
     */
    public Observable<String> toObservableStrings(XrpcCall xrpcCall) {
        ReadableArray stringArray = xrpcCall.args.getArray(0);
        List<String> sList = new ArrayList<>();
        for (int i = 0; i < stringArray.size(); ++i) {
            String e = stringArray.getString(i);
            sList.add(e);
        }
        // The array is copied into a list first, so all strings are read before any emission; an
        // empty array completes without items.
        return Observable.from(sList);
    }
}
