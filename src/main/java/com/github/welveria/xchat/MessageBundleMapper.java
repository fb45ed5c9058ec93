/*
 * Converts an RPC result holding one map into a MsgRange of received message wrappers and, when
 * includeTxd is set, transmitted messages.
 */
package com.github.welveria.xchat;

import com.facebook.react.bridge.Arguments;
import com.github.welveria.promise.ThrowingFunction;
import com.github.welveria.rn.xrpc.XrpcResult;
import com.github.welveria.xchat.model.ChatArray;
import com.github.welveria.xchat.model.ChatMap;
import com.github.welveria.xchat.model.MsgRange;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;
import com.github.welveria.xchat.model.msg.ChatTxMsg;

import java.util.ArrayList;
import java.util.List;

class MessageBundleMapper implements ThrowingFunction<XrpcResult, MsgRange> {
    /**
     * store is the client whose chatCiphers wrap the result map.
     */
    final ChatClient store;
    /**
     * When false the txd field is never read and the transmitted list stays empty.
     */
    final boolean includeTxd;

    MessageBundleMapper(ChatClient store, boolean includeTxd) {
        this.store = store;
        this.includeTxd = includeTxd;
    }

    @Override
    public MsgRange apply(XrpcResult xrpcResult) {
        ChatMap chatMap = new ChatMap(store.chatCiphers, xrpcResult.args.getMap(0));

        ChatArray msgArray = chatMap.getArrayField("msgs");
        // Defaults to an empty array so the second loop runs zero times when includeTxd is false.
        ChatArray txMsgArray = new ChatArray(store.chatCiphers, Arguments.createArray());
        if (includeTxd) {
            txMsgArray = chatMap.getArrayField("txd");
        }
        List<ChatMsgWrapper> msgList = new ArrayList<>();
        for (int i = 0; i < msgArray.size(); ++i) {
            msgList.add(ChatMsgWrapper.parse(msgArray.getMapAt(i)));
        }
        List<ChatTxMsg> txMsgList = new ArrayList<>();
        for (int i = 0; i < txMsgArray.size(); ++i) {
            txMsgList.add(ChatTxMsg.parseTx(txMsgArray.getMapAt(i)));
        }

        // Both lists keep the order of their source arrays.
        return new MsgRange(msgList, txMsgList);
    }
}
