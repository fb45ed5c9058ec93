package com.github.welveria.xchat;

import com.facebook.react.bridge.ReadableArray;
import com.github.welveria.rn.xrpc.XrpcCall;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class SyncedChatIdsParser implements Func1<XrpcCall, List<String>> {
    final ChatClient chatClient;

    SyncedChatIdsParser(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    /**
     * 解析已同步的会话id列表, 第一个参数为id数组
     */
    @Override
    public List<String> call(XrpcCall xrpcCall) {
        List<String> chatIds = new ArrayList<>();
        ReadableArray ids = xrpcCall.args.getArray(0);
        for (int i = 0; ids != null && i < ids.size(); i++) {
            chatIds.add(ids.getString(i));
        }
        return chatIds;
    }
}
