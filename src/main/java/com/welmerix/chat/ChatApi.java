package com.welmerix.chat;

import com.facebook.react.ReactInstanceManager;
import com.github.welveria.convert.Value;
import com.github.welveria.convert.ValueConverter;
import com.github.welveria.promise.Promise;
import com.github.welveria.rn.xrpc.XrpcClient;
import com.github.welveria.rn.xrpc.XrpcResult;
import com.github.welveria.xchat.ChatClient;
import com.github.welveria.xchat.ForwardingPromise;
import com.github.welveria.xchat.Status;
import com.github.welveria.xchat.model.ChatSession;
import com.github.welveria.xchat.model.MsgRange;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;
import com.github.welveria.xchat.model.msg.ChatNotifyMsg;
import com.github.welveria.xchat.model.msg.ChatRxMsg;
import com.github.welveria.xchat.model.msg.MsgBase;

import java.util.List;

import rx.Observable;

/**
 * 聊天接口: the app's ChatClient, behind static calls. init must run first (application start);
 * the streams other than statusStream exist only after connect.
 */
public class ChatApi {
    private static volatile ChatClient client;

    /**
     * Each call starts a new client on the bridge, so a new application instance gets its own.
     */
    public static void init(ReactInstanceManager bridge) {
        ChatClient chatClient = new ChatClient();
        chatClient.setXrpc(new XrpcClient(bridge));
        client = chatClient;
    }

    /**
     * 会话消息的编解码器, 叠加在已有的之上
     */
    public static void registerHandler(String chatId, ValueConverter<String> handler) {
        client.setChatCipher(chatId, handler);
    }

    /**
     * 通知消息的编解码器
     */
    public static void registerSecondaryHandler(String chatId, ValueConverter<String> handler) {
        client.setMsgCipher(chatId, handler);
    }

    /**
     * 待加工(上传等)的发送消息
     */
    public static Observable<ForwardingPromise> messages() {
        return client.onCookingMsg();
    }

    /**
     * 连接; the socket address goes to JS as the client id.
     */
    public static Promise<XrpcResult> connect(String user, String wsUrl, String token) {
        return client.connect(user, token, wsUrl);
    }

    public static Promise<XrpcResult> disconnect() {
        return client.disconnect();
    }

    /**
     * 连接后发布用户信息
     */
    public static void sync(String userInfo) {
        client.publishUserInfo(userInfo);
    }

    public static Observable<Status> statusStream() {
        return client.statusStream();
    }

    public static Observable<MsgBase> logStream() {
        return client.msgUpdateStream();
    }

    public static Observable<ChatSession> sessionStream() {
        return client.chatStream();
    }

    public static Observable<ChatNotifyMsg> notifyStream() {
        return client.chatsSyncedStream();
    }

    public static Observable<ChatRxMsg> chatIdStream() {
        return client.msgStream();
    }

    /**
     * 会话有新消息时通知(无内容)
     */
    public static Observable<Void> observeMsgNotify(String chatId) {
        return client.chatMsgStream(chatId);
    }

    public static Observable<Void> subscribeMessages(String chatId) {
        return client.chatMsgStream(chatId);
    }

    /**
     * 会话列表
     */
    public static Promise<List<ChatSession>> loadSessions(String[] chatIds) {
        return client.listChats(chatIds);
    }

    public static Promise<ChatSession> loadChat(String chatId) {
        return client.fetchChat(chatId);
    }

    /**
     * 消息列表: after minMsgId, before maxMsgId (either may be null), at most limit (null: all)
     */
    public static Promise<MsgRange> loadHistory(String chatId, Long minMsgId, Long maxMsgId, Integer limit, boolean withChat) {
        return client.listMsgs(chatId, minMsgId, maxMsgId, limit, withChat);
    }

    public static Promise<MsgRange> loadMessages(String chatId, Long minMsgId, Long maxMsgId, Integer limit, boolean withChat) {
        return client.listMsgs(chatId, minMsgId, maxMsgId, limit, withChat);
    }

    public static Promise<MsgRange> fetchChatMsgs(String chatId, Long minMsgId, Long maxMsgId, Integer limit, boolean withChat) {
        return client.listMsgs(chatId, minMsgId, maxMsgId, limit, withChat);
    }

    public static Promise<MsgRange> fetchChatMessages(String chatId, Long minMsgId, Long maxMsgId, Integer limit, boolean withChat) {
        return client.listMsgs(chatId, minMsgId, maxMsgId, limit, withChat);
    }

    public static Promise<MsgRange> fetchMessages(String chatId, Long minMsgId, Long maxMsgId, Integer limit, boolean withChat) {
        return client.listMsgs(chatId, minMsgId, maxMsgId, limit, withChat);
    }

    /**
     * 发送消息, 只是排队, 总是返回true
     */
    public static boolean sendMessage(String chatId, Value content) {
        return client.sendMsg(chatId, content);
    }

    /**
     * 标记已读到msgId
     */
    public static void markRead(String chatId, Long msgId) {
        client.setReadId(chatId, msgId);
    }

    public static void saveMaxRxId(String chatId, Long msgId) {
        client.setReadId(chatId, msgId);
    }

    /**
     * 客服消息标记为已读
     */
    public static Promise<XrpcResult> markChatRead(String chatId, String ticketId) {
        return client.updateCsMsgStatus(chatId, ticketId);
    }

    /**
     * 更新消息状态
     */
    public static Promise<ChatMsgWrapper> openSession(String chatId, String msgId, int state, String tags) {
        return client.updateMsg(chatId, msgId, state, tags);
    }
}
