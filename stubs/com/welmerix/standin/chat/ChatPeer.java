// Stand-in for the chat app's JS bundle (the React Native side that owns the chat socket and store):
// an in-process chat peer. The React Native stand-in loads it as the JS module; it takes the app's
// "__XRPC__" requests and events on its own JS thread, keeps chats and messages in a ChatStore,
// answers each request by id through the app's RNXRPCModule, emits the status, chat, chat.msg and
// msg events for the connected user, asks the app to cook outgoing media (contents with a url)
// through the "xchat.handler.msg.cooking" invocation, and lets a run or test post a counselor's
// message (postText / postMessage).
package com.welmerix.standin.chat;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.github.welveria.rn.xrpc.RNXRPCModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ChatPeer implements RCTNativeAppEventEmitter {
    /**
     * Business domain of the chats the peer makes: the domain the server stand-in lists at
     * /api/customer/sessions; the app lists "personal" and "qqxb_" chats.
     */
    public static final String CHAT_DOMAIN = "qqxb_personal";

    private static volatile ChatPeer current;

    private final ReactContext context;
    private final ChatStore store = new ChatStore();
    private final ExecutorService js = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "chat-peer-js");
            thread.setDaemon(true);
            return thread;
        }
    });

    // The connected user, or null; events go to this user only.
    private String user;

    public ChatPeer(ReactContext context) {
        this.context = context;
        current = this;
    }

    /**
     * The peer of the running React context, or null before it starts.
     */
    public static ChatPeer get() {
        return current;
    }

    @Override
    public void emit(String eventName, Object data) {
        if (!"__XRPC__".equals(eventName) || !(data instanceof ReadableArray)) {
            return;
        }
        final ReadableArray message = (ReadableArray) data;
        js.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    receive(message);
                } catch (RuntimeException e) {
                    Log.e("ChatPeer", "bad message " + message, e);
                }
            }
        });
    }

    /**
     * A counselor (any user other than the app's) posts a text; the chat is made if missing, with
     * the connected user as a member. Returns the message id.
     */
    public long postText(String chatId, String from, String text) {
        Map<String, Object> data = new HashMap<>();
        data.put("text", text);
        Map<String, Object> content = new HashMap<>();
        content.put("type", "text");
        content.put("data", data);
        return postMessage(chatId, from, JSON.toJSONString(content));
    }

    /**
     * Posts an encoded message body as it is (cipher domain ""). Returns the message id.
     */
    public long postMessage(final String chatId, final String from, final String body) {
        try {
            return js.submit(new Callable<Long>() {
                @Override
                public Long call() {
                    ChatStore.Chat chat = store.open(chatId, CHAT_DOMAIN, from, user);
                    return delivered(chat, store.deliver(chat, from, "", body, null)).id;
                }
            }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void receive(ReadableArray m) {
        int code = m.getInt(0);
        if (code == 0) {
            request(m.getString(1), m.getString(2), m.getMap(3), m.getArray(4), m.getMap(5));
        } else if (code == 3) {
            event(m.getString(1), m.getMap(2), m.getArray(3));
        }
    }

    private RNXRPCModule module() {
        return context.getNativeModule(RNXRPCModule.class);
    }

    private void reply(String id, Object... args) {
        module().reply(id, Arguments.fromJavaArgs(args), null);
    }

    private void call(String name, Object... args) {
        module().call(name, Arguments.fromJavaArgs(args), null);
    }

    private String userOf(ReadableMap select) {
        return select != null && select.hasKey("user") && !select.isNull("user") ? select.getString("user") : user;
    }

    private static Long longAt(ReadableArray args, int i) {
        if (args == null || i >= args.size() || args.isNull(i)) {
            return null;
        }
        return args.getType(i) == ReadableType.Number ? (long) args.getDouble(i) : Long.valueOf(args.getString(i));
    }

    private static String stringAt(ReadableArray args, int i) {
        return args == null || i >= args.size() || args.isNull(i) ? null : args.getString(i);
    }

    private void request(String id, String name, ReadableMap select, ReadableArray args, ReadableMap params) {
        String me = userOf(select);
        switch (name) {
            case "xchat.user.connect":
                connect(id, me, stringAt(args, 0));
                break;
            case "xchat.user.disconnect":
                reply(id, true);
                if (user != null) {
                    call("xchat.event.status." + user, "CLOSED", null);
                }
                user = null;
                break;
            case "xchat.api.chat.fetch": {
                ChatStore.Chat chat = store.chat(stringAt(args, 0));
                if (chat == null || !chat.members.containsKey(me)) {
                    module().error(id, "NOT_FOUND", "no chat " + stringAt(args, 0));
                } else {
                    reply(id, store.session(chat, me));
                }
                break;
            }
            case "xchat.api.chat.list":
                reply(id, listChats(me, args));
                break;
            case "xchat.api.chat.msgs":
                reply(id, msgs(me, args));
                break;
            case "xchat.api.msgs.send":
                send(id, me, args);
                break;
            case "xchat.api.msgs.update":
                reply(id, update(args));
                break;
            case "xchat.api.client.call":
                reply(id, clientCall(me, args));
                break;
            default:
                module().error(id, "NO_METHOD", name);
        }
    }

    /**
     * Only read marks change the store; other events (the user info the app publishes) are let go.
     */
    private void event(String name, ReadableMap select, ReadableArray args) {
        String me = userOf(select);
        if ("xchat.event.chat.set.read_id".equals(name)) {
            ChatStore.Chat chat = store.chat(stringAt(args, 0));
            Long readId = longAt(args, 1);
            if (chat != null && readId != null && me != null) {
                store.setRead(chat, me, readId);
                emitChat(chat);
            }
        }
    }

    private void connect(String id, String me, String token) {
        if (me == null || token == null || token.isEmpty()) {
            module().error(id, "AUTH", "user and token are needed");
            return;
        }
        user = me;
        reply(id, me);
        call("xchat.event.status." + me, "CONNECTING", null);
        call("xchat.event.status." + me, "CONNECTED", null);
    }

    /**
     * One query per argument: [chatId, type, cursor, unreadOnly]; no queries, or an empty chat
     * id, means all the user's chats.
     */
    private WritableArray listChats(String me, ReadableArray queries) {
        WritableArray list = Arguments.createArray();
        if (me == null) {
            return list;
        }
        int count = queries == null ? 0 : queries.size();
        for (ChatStore.Chat chat : store.chatsOf(me)) {
            boolean wanted = count == 0;
            for (int i = 0; i < count && !wanted; i++) {
                ReadableArray q = queries.getArray(i);
                String chatId = stringAt(q, 0);
                boolean unreadOnly = q.size() > 3 && !q.isNull(3) && q.getBoolean(3);
                wanted = (chatId == null || chatId.isEmpty() || chatId.equals(chat.id))
                        && (!unreadOnly || store.unread(chat, me) > 0);
            }
            if (wanted) {
                list.pushMap(store.session(chat, me));
            }
        }
        return list;
    }

    /**
     * [chatId, min, max, limit, withChat] to {msgs, txd}.
     */
    private WritableMap msgs(String me, ReadableArray args) {
        ChatStore.Chat chat = store.chat(stringAt(args, 0));
        Long limit = longAt(args, 3);
        WritableArray msgs = Arguments.createArray();
        for (ChatStore.Msg msg : store.range(chat, longAt(args, 1), longAt(args, 2), limit == null ? null : limit.intValue())) {
            msgs.pushMap(store.wrapper(msg));
        }
        WritableArray txd = Arguments.createArray();
        for (ChatStore.Tx tx : store.undelivered(chat, me)) {
            txd.pushMap(store.txMap(tx));
        }
        WritableMap result = Arguments.createMap();
        result.putArray("msgs", msgs);
        result.putArray("txd", txd);
        return result;
    }

    /**
     * [chatId, items, cipherName, txType]: each item (a string, or [string, params]) is stored as
     * a transmission, cooked by the app when it is media, then delivered; the reply (the
     * transmission ids) comes when all are done.
     */
    private void send(String id, String me, ReadableArray args) {
        if (me == null) {
            module().error(id, "NOT_CONNECTED", "connect first");
            return;
        }
        ChatStore.Chat chat = store.open(stringAt(args, 0), CHAT_DOMAIN, me);
        ReadableArray items = args.getArray(1);
        String cipherName = stringAt(args, 2) == null ? "" : stringAt(args, 2);
        String txType = stringAt(args, 3);
        ChatStore.Tx[] txs = new ChatStore.Tx[items.size()];
        for (int i = 0; i < items.size(); i++) {
            String body = items.getType(i) == ReadableType.Array ? items.getArray(i).getString(0) : items.getString(i);
            txs[i] = store.addTx(chat, me, cipherName, body, txType);
        }
        sendNext(id, chat, txs, 0);
    }

    private void sendNext(String id, ChatStore.Chat chat, ChatStore.Tx[] txs, int index) {
        if (index == txs.length) {
            WritableArray ids = Arguments.createArray();
            for (ChatStore.Tx tx : txs) {
                ids.pushDouble(tx.id);
            }
            reply(id, ids);
            return;
        }
        ChatStore.Tx tx = txs[index];
        if (!"RAW".equals(tx.type) && isMedia(tx.body)) {
            tx.status = "COOKING";
            WritableArray invocation = Arguments.createArray();
            invocation.pushString(tx.domain);
            invocation.pushString(tx.body);
            invocation.pushDouble(tx.ts);
            invocation.pushString(String.valueOf(tx.id));
            module().invoke("xchat.handler.msg.cooking", invocation, null, new CookingPromise(id, chat, txs, index));
        } else {
            deliverTx(chat, tx, tx.body, null);
            sendNext(id, chat, txs, index + 1);
        }
    }

    private static boolean isMedia(String body) {
        try {
            JSONObject data = JSON.parseObject(body).getJSONObject("data");
            return data != null && data.getString("url") != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void deliverTx(ChatStore.Chat chat, ChatStore.Tx tx, String body, ReadableMap params) {
        tx.status = "SENT";
        ChatStore.Msg msg = store.deliver(chat, tx.user, tx.domain, body, tx.id);
        if (params != null) {
            for (String key : params.keySet()) {
                ReadableType type = params.getType(key);
                msg.state.put(key, type == ReadableType.Boolean ? (Object) params.getBoolean(key)
                        : type == ReadableType.Number ? (Object) params.getDouble(key) : params.getString(key));
            }
        }
        delivered(chat, msg);
    }

    private ChatStore.Msg delivered(ChatStore.Chat chat, ChatStore.Msg msg) {
        if (user != null && chat.members.containsKey(user)) {
            WritableArray ids = Arguments.createArray();
            ids.pushString(chat.id);
            call("xchat.event.chat.msg." + user, ids);
            emitChat(chat);
            call("xchat.event.msg." + user, "chat", store.rxMap(msg));
        }
        return msg;
    }

    private void emitChat(ChatStore.Chat chat) {
        if (user != null && chat.members.containsKey(user)) {
            WritableArray sessions = Arguments.createArray();
            sessions.pushMap(store.session(chat, user));
            call("xchat.event.chat." + user, sessions);
        }
    }

    /**
     * [chatId, msgId, state, tags]: the message's state gets rx_state and tags; null when no such
     * message.
     */
    private WritableMap update(ReadableArray args) {
        ChatStore.Chat chat = store.chat(stringAt(args, 0));
        Long msgId = longAt(args, 1);
        ChatStore.Msg msg = chat == null || msgId == null ? null : store.find(chat, msgId);
        if (msg == null) {
            return null;
        }
        msg.state.put("rx_state", args.getInt(2));
        msg.state.put("tags", stringAt(args, 3));
        return store.wrapper(msg);
    }

    /**
     * ["updateCsMsgStatus", chatId, ticketId, status]: status "2" (read) marks the chat read up to
     * that message (the ticket id); other statuses are only acknowledged.
     */
    private boolean clientCall(String me, ReadableArray args) {
        if (!"updateCsMsgStatus".equals(stringAt(args, 0))) {
            return false;
        }
        ChatStore.Chat chat = store.chat(stringAt(args, 1));
        if (chat == null) {
            return false;
        }
        Long msgId = longAt(args, 2);
        if ("2".equals(stringAt(args, 3)) && msgId != null && me != null) {
            store.setRead(chat, me, msgId);
            emitChat(chat);
        }
        return true;
    }

    /**
     * The app's answer to one cooking invocation; only the first answer counts.
     */
    private class CookingPromise implements Promise {
        final String requestId;
        final ChatStore.Chat chat;
        final ChatStore.Tx[] txs;
        final int index;
        boolean settled;

        CookingPromise(String requestId, ChatStore.Chat chat, ChatStore.Tx[] txs, int index) {
            this.requestId = requestId;
            this.chat = chat;
            this.txs = txs;
            this.index = index;
        }

        private synchronized boolean settle() {
            if (settled) {
                Log.w("ChatPeer", "cooking answered twice: tx " + txs[index].id);
                return false;
            }
            settled = true;
            return true;
        }

        @Override
        public void resolve(final Object value) {
            if (!settle()) {
                return;
            }
            js.execute(new Runnable() {
                @Override
                public void run() {
                    ReadableArray cooked = (ReadableArray) value;
                    ReadableMap params = cooked.size() > 1 && !cooked.isNull(1) ? cooked.getMap(1) : null;
                    deliverTx(chat, txs[index], cooked.getString(0), params);
                    sendNext(requestId, chat, txs, index + 1);
                }
            });
        }

        private void fail(final String reason) {
            if (!settle()) {
                return;
            }
            js.execute(new Runnable() {
                @Override
                public void run() {
                    Log.w("ChatPeer", "cooking failed: " + reason);
                    txs[index].status = "FAILED";
                    WritableArray ids = Arguments.createArray();
                    ids.pushString(chat.id);
                    if (user != null) {
                        call("xchat.event.chat.msg." + user, ids);
                    }
                    sendNext(requestId, chat, txs, index + 1);
                }
            });
        }

        @Override
        public void reject(String code, String message) {
            fail(code + ": " + message);
        }

        @Override
        public void reject(String code, Throwable throwable) {
            fail(code + ": " + throwable);
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            fail(code + ": " + message);
        }

        @Override
        public void reject(String message) {
            fail(message);
        }

        @Override
        public void reject(Throwable throwable) {
            fail(String.valueOf(throwable));
        }
    }
}
