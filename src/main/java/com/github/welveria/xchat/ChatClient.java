/*
 * Chat client built on XrpcClient. setXrpc must come first, because every request and event call
 * goes through it. connect then installs a select bundle carrying the user and builds the per-user
 * event streams, so the stream getters are usable only after connect. Outgoing messages are pushed
 * into a subject and handled on the io scheduler by SendSubscriber, which waits for each reply, so
 * they are sent one at a time in enqueue order. Other API calls are direct requests whose replies
 * are mapped into model objects.
 */
package com.github.welveria.xchat;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.github.welveria.convert.Value;
import com.github.welveria.convert.ValueConverter;
import com.github.welveria.promise.Promise;
import com.github.welveria.rn.xrpc.XrpcClient;
import com.github.welveria.rn.xrpc.XrpcResult;
import com.github.welveria.rn.xrpc.XrpcValues;
import com.github.welveria.xchat.model.ChatSession;
import com.github.welveria.xchat.model.MsgRange;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;
import com.github.welveria.xchat.model.msg.ChatNotifyMsg;
import com.github.welveria.xchat.model.msg.ChatRxMsg;
import com.github.welveria.xchat.model.msg.MsgBase;
import com.github.welveria.xchat.model.msg.TxType;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class ChatClient {
    private XrpcClient xrpc;

    private String userId;
    private String accessToken;

    /**
     * A BehaviorSubject replays its latest value, so a late subscriber of statusStream still
     * receives the last status emitted before it subscribed.
     */
    BehaviorSubject<Status> statusSubject = BehaviorSubject.create();
    /**
     * Queue of outgoing messages; each enqueueMsgs call pushes one item, consumed by the
     * subscriber attached in subscribeSendQueue.
     */
    private PublishSubject<OutgoingMsg> sendSubject = PublishSubject.create();
    /**
     * These four streams are assigned only in subscribeChatEvents, so they stay null until connect
     * has run.
     */
    private Observable<String> chatMsgUpdates;
    private Observable<ChatSession> chatUpdates;
    private Observable<MsgBase> msgUpdates;
    private Observable<List<String>> chatsSynced;

    private Subscription subscription;

    /**
     * sendMsgs looks up its encoder in chatCiphers by the message's cipherName; a name with no
     * registered cipher gets the registry's default cipher.
     */
    ChatRegistry chatCiphers = new ChatRegistry();
    ChatRegistry msgCiphers = new ChatRegistry();
    ChatRegistry txCiphers = new ChatRegistry();

    public ChatClient() {
        this.subscribeSendQueue();
    }

    private void subscribeSendQueue() {
        // Runs on the io scheduler with an unbounded backpressure buffer, so enqueueMsgs never
        // blocks the caller while earlier sends are still waiting for replies.
        this.subscription = this.sendSubject
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).onBackpressureBuffer()
                .observeOn(Schedulers.io())
                .subscribe(new SendSubscriber(this));
    }

    public void setXrpc(XrpcClient xrpc) {
        // Only one xrpc may be set; a second call throws instead of replacing the client.
        if (this.xrpc != null) {
            throw new RuntimeException("xrpc had been set");
        }

        this.xrpc = xrpc;
        // Starts with an empty select bundle; connect replaces it with one that carries the user.
        this.xrpc.setInitialBundle(new Bundle());
    }

    public Promise<XrpcResult> connect(String user, String accessToken, String clientId, String[] toSyncChatIds) {
        this.userId = user;
        this.accessToken = accessToken;

        Bundle bundle = new Bundle();
        bundle.putString("user", this.userId);
        // Every later emitEvent or request made without an explicit bundle sends this user bundle
        // as its select bundle.
        this.xrpc.setInitialBundle(bundle);

        this.subscribeChatEvents(userId);

        Bundle params = new Bundle();
        // A null list is sent as an empty array.
        params.putStringArray("to_sync_chat_ids", toSyncChatIds != null ? toSyncChatIds : new String[]{});
        return this.xrpc.request("xchat.user.connect",
                new Object[]{this.accessToken, clientId},
                params);
    }

    public Promise<XrpcResult> connect(String user, String accessToken, String clientId) {
        return connect(user, accessToken, clientId, null);
    }

    public Promise<XrpcResult> disconnect() {
        return this.xrpc.request("xchat.user.disconnect", null, null);
    }

    private void subscribeChatEvents(String user) {
        // Only the status chain is subscribed here; the other chains are built but not subscribed
        // until a caller subscribes through a stream getter.
        this.xrpc.onCall(String.format("xchat.event.status.%s", user))
                .map(new StatusParser(this))
                .subscribe(new StatusEmitter(this));
        this.chatUpdates = this.xrpc.onCall(String.format("xchat.event.chat.%s", user))
                .flatMap(new ListObservableMapper(this));
        this.chatMsgUpdates = this.xrpc.onCall(String.format("xchat.event.chat.msg.%s", user))
                .flatMap(new StringListObservableMapper(this));
        this.msgUpdates = this.xrpc.onCall(String.format("xchat.event.msg.%s", user))
                .map(new MessageParser(this));
        this.chatsSynced = this.xrpc.onCall(String.format("xchat.event.chats.synced.%s", user))
                .map(new SyncedChatIdsParser(this));
    }

    public Observable<ForwardingPromise> onCookingMsg() {
        return this.xrpc.onInvocation("xchat.handler.msg.cooking")
                .map(new ConversationParser(this));
    }

    public Promise<ChatSession> fetchChat(String chatId) {
        return this.xrpc.request("xchat.api.chat.fetch", new Object[]{chatId}, null)
                .thenApply(new ModelMapper(this));
    }

    Promise<XrpcResult> sendMsgs(OutgoingMsg msg) {
        // The cipher is chosen by msg.cipherName, not by chat id, and every item of the message is
        // encoded with that same cipher.
        ValueConverter<String> encoder = this.chatCiphers.getCipher(msg.cipherName);
        List<Object> items = new ArrayList<>(msg.items.length);
        for (EncodableItem item : msg.items) {
            items.add(item.encode(encoder));
        }
        // Positional order expected by the send call: chat id, encoded items as a bridge array,
        // cipher name, transaction type name.
        Object[] args = new Object[]{msg.chatId, Arguments.fromJavaArgs(items.toArray()), msg.cipherName, msg.txType.name};
        return this.xrpc.request("xchat.api.msgs.send", args, null);
    }

    public boolean enqueueMsgs(String chatId, EncodableItem[] contents, String cipherName, TxType txType) {
        // Always returns true, because the message is only queued here; a later send failure is
        // only logged by SendSubscriber.
        this.sendSubject.onNext(new OutgoingMsg(chatId, contents, cipherName, txType));
        return true;
    }

    public boolean enqueueMsgs(String chatId, EncodableItem content, String cipherName, TxType txType) {
        return this.enqueueMsgs(chatId, new EncodableItem[]{content}, cipherName, txType);
    }

    public boolean enqueueMsgs(String chatId, Value content, String cipherName, TxType txType) {
        return this.enqueueMsgs(chatId, new EncodableItem(content), cipherName, txType);
    }

    public boolean sendMsg(String chatId, Value content, String cipherName) {
        // sendMsg sends with TxType.RIPE and sendRawMsg with TxType.RAW; otherwise the two paths
        // are identical.
        return this.enqueueMsgs(chatId, new EncodableItem(content), cipherName, TxType.RIPE);
    }

    public boolean sendMsg(String chatId, Value content) {
        return this.sendMsg(chatId, content, "");
    }

    public boolean sendRawMsg(String chatId, Value content, String cipherName) {
        return this.enqueueMsgs(chatId, content, cipherName, TxType.RAW);
    }

    public boolean sendRawMsg(String chatId, Value content) {
        return this.sendRawMsg(chatId, content, "");
    }

    public Promise<List<ChatSession>> listChats(ChatListQuery... queries) {
        // Each query becomes one positional argument, a bridge array built by
        // ChatListQuery.toArgs.
        Object[] args = new Object[queries.length];
        for (int i = 0; i < queries.length; i++) {
            args[i] = queries[i].toArgs();
        }

        return this.xrpc.request("xchat.api.chat.list", args, null)
                .thenApply(new ModelListMapper(this));
    }

    public Promise<List<ChatSession>> listChats(String... chatIds) {
        // Each id is wrapped in a query with no type, cursor or unread filter.
        ChatListQuery[] queries = new ChatListQuery[chatIds.length];
        for (int i = 0; i < chatIds.length; i++) {
            queries[i] = new ChatListQuery(chatIds[i]);
        }

        return this.listChats(queries);
    }

    public Promise<MsgRange> listMsgs(String chatId, Long minMsgId, Long maxMsgId, Integer limit, boolean withChat) {
        // The min and max ids go through XrpcValues.fromLong, and withChat is both sent and passed
        // to the mapper that parses the reply.
        return this.xrpc.request("xchat.api.chat.msgs",
                new Object[]{chatId, XrpcValues.fromLong(minMsgId), XrpcValues.fromLong(maxMsgId), limit, withChat},
                null)
                .thenApply(new MessageBundleMapper(this, withChat));
    }

    public void publishUserInfo(String info) {
        Object[] args = new Object[]{"pubUserInfo", info};
        this.xrpc.emitEvent("xchat.event.client.pub", args, null);
    }

    public Promise<XrpcResult> updateCsMsgStatus(String chatId, String ticketId) {
        Object[] args = new Object[]{"updateCsMsgStatus", chatId, ticketId, "2"};
        return this.xrpc.request("xchat.api.client.call", args, null);
    }

    public Promise<ChatMsgWrapper> updateMsg(String chatId, String msgId, int state, String tags) {
        return this.xrpc.request("xchat.api.msgs.update", new Object[]{chatId, msgId, state, tags}, null)
                .thenApply(new MessageMapper(this));
    }

    public void setReadId(String chatId, Long msgId) {
        this.xrpc.emitEvent("xchat.event.chat.set.read_id", new Object[]{chatId, XrpcValues.fromLong(msgId)}, null);
    }

    public Observable<Status> statusStream() {
        return this.statusSubject.asObservable();
    }

    public Observable<ChatSession> chatStream() {
        // Requires connect first, because chatUpdates is null until then.
        return this.chatUpdates.asObservable();
    }

    public Observable<Void> chatMsgStream(String chatId) {
        // Keeps only the chat-msg updates that pass StringEqualsFilter for chatId and maps each
        // match through NullMapper, hence the Void element type.
        return this.chatMsgUpdates
                .filter(new StringEqualsFilter(this, chatId))
                .map(new NullMapper(this));
    }

    public Observable<MsgBase> msgUpdateStream() {
        return this.msgUpdates
                .filter(new NonNullFilter(this));
    }

    public Observable<ChatRxMsg> msgStream() {
        // msgStream and chatsSyncedStream both read msgUpdates, which is split by filter and then
        // cast to the narrower message type.
        return this.msgUpdates
                .filter(new BroadcastFilter(this))
                .map(new BroadcastCaster(this));
    }

    public Observable<ChatNotifyMsg> chatsSyncedStream() {
        return this.msgUpdates
                .filter(new AckFilter(this))
                .map(new AckCaster(this));
    }

    /**
     * putCipher reads the existing cipher and stores a composite of the new and old ones, so
     * ciphers stack rather than replace. The lock keeps two concurrent sets from composing onto
     * the same old cipher, which would lose one of them.
     */
    public synchronized void setChatCipher(String chatId, ValueConverter<String> cipher) {
        this.chatCiphers.putCipher(chatId, cipher);
    }

    public synchronized void setMsgCipher(String chatId, ValueConverter<String> cipher) {
        this.msgCiphers.putCipher(chatId, cipher);
    }
}
