// Stand-in for the chat server's data, kept in memory by the in-process JS side (ChatPeer): chats
// with their members, delivered messages (ids, sequence ids, timestamps in seconds, states), transmissions not
// yet delivered, read marks and unread counts per user. It also writes them in the map shapes the
// app's xchat client reads. Used only from the peer's JS thread.
package com.welmerix.standin.chat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatStore {
    static class Msg {
        long id;
        Long txId;
        String chatId;
        String user;
        String domain;
        String body;
        long ts;
        final Map<String, Object> state = new LinkedHashMap<>();
    }

    static class Tx {
        long id;
        String chatId;
        String user;
        String domain;
        String body;
        String type;
        String status;
        long ts;
    }

    static class Chat {
        String id;
        String domain;
        String title;
        long created;
        long updated;
        final Map<String, Long> members = new LinkedHashMap<>();
        final List<Msg> msgs = new ArrayList<>();
        final List<Tx> txs = new ArrayList<>();
        final Map<String, Long> readIds = new LinkedHashMap<>();
    }

    private final Map<String, Chat> chats = new LinkedHashMap<>();
    // Messages and transmissions share one sequence, so every id is unique.
    private long seq;

    Chat chat(String chatId) {
        return chats.get(chatId);
    }

    /**
     * The chat, made if missing, with the users added as members.
     */
    Chat open(String chatId, String domain, String... users) {
        long now = now();
        Chat chat = chats.get(chatId);
        if (chat == null) {
            chat = new Chat();
            chat.id = chatId;
            chat.domain = domain;
            chat.title = chatId;
            chat.created = now;
            chat.updated = now;
            chats.put(chatId, chat);
        }
        for (String user : users) {
            if (user != null && !chat.members.containsKey(user)) {
                chat.members.put(user, now);
            }
        }
        return chat;
    }

    List<Chat> chatsOf(String user) {
        List<Chat> list = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.members.containsKey(user)) {
                list.add(chat);
            }
        }
        // Latest message first.
        Collections.sort(list, new Comparator<Chat>() {
            @Override
            public int compare(Chat a, Chat b) {
                return Long.compare(lastId(b), lastId(a));
            }
        });
        return list;
    }

    Tx addTx(Chat chat, String user, String domain, String body, String type) {
        Tx tx = new Tx();
        tx.id = ++seq;
        tx.chatId = chat.id;
        tx.user = user;
        tx.domain = domain;
        tx.body = body;
        tx.type = type;
        tx.status = "PENDING";
        tx.ts = now();
        chat.txs.add(tx);
        return tx;
    }

    Msg deliver(Chat chat, String user, String domain, String body, Long txId) {
        Msg msg = new Msg();
        msg.id = ++seq;
        msg.txId = txId;
        msg.chatId = chat.id;
        msg.user = user;
        msg.domain = domain;
        msg.body = body;
        msg.ts = now();
        chat.msgs.add(msg);
        chat.updated = msg.ts;
        chat.members.put(user, chat.members.containsKey(user) ? chat.members.get(user) : msg.ts);
        return msg;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long lastId(Chat chat) {
        return chat.msgs.isEmpty() ? 0 : chat.msgs.get(chat.msgs.size() - 1).id;
    }

    Msg find(Chat chat, long id) {
        for (Msg msg : chat.msgs) {
            if (msg.id == id) {
                return msg;
            }
        }
        return null;
    }

    /**
     * Read marks only move forward.
     */
    void setRead(Chat chat, String user, long id) {
        Long old = chat.readIds.get(user);
        if (old == null || id > old) {
            chat.readIds.put(user, id);
        }
    }

    /**
     * Others' messages after the user's read mark.
     */
    int unread(Chat chat, String user) {
        Long readId = chat.readIds.get(user);
        int count = 0;
        for (Msg msg : chat.msgs) {
            if (!msg.user.equals(user) && (readId == null || msg.id > readId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Messages after min and before max (both exclusive, either null). With a limit, the newest
     * ones, or the oldest ones when only min is given (reading forward).
     */
    List<Msg> range(Chat chat, Long min, Long max, Integer limit) {
        List<Msg> list = new ArrayList<>();
        if (chat != null) {
            for (Msg msg : chat.msgs) {
                if ((min == null || msg.id > min) && (max == null || msg.id < max)) {
                    list.add(msg);
                }
            }
        }
        if (limit != null && list.size() > limit) {
            list = min != null && max == null ? list.subList(0, limit) : list.subList(list.size() - limit, list.size());
        }
        return list;
    }

    /**
     * The user's transmissions in the chat that were not delivered (pending or failed).
     */
    List<Tx> undelivered(Chat chat, String user) {
        List<Tx> list = new ArrayList<>();
        if (chat != null) {
            for (Tx tx : chat.txs) {
                if (tx.user.equals(user) && !"SENT".equals(tx.status)) {
                    list.add(tx);
                }
            }
        }
        return list;
    }

    WritableMap rxMap(Msg msg) {
        WritableMap m = Arguments.createMap();
        if (msg.txId != null) {
            m.putDouble("tx_id", msg.txId);
        }
        m.putString("domain", msg.domain);
        m.putString("chat_id", msg.chatId);
        m.putString("user", msg.user);
        m.putDouble("id", msg.id);
        m.putDouble("ts", msg.ts);
        m.putString("msg", msg.body);
        WritableMap state = Arguments.createMap();
        for (Map.Entry<String, Object> entry : msg.state.entrySet()) {
            Object v = entry.getValue();
            if (v instanceof Boolean) {
                state.putBoolean(entry.getKey(), (Boolean) v);
            } else if (v instanceof Number) {
                state.putDouble(entry.getKey(), ((Number) v).doubleValue());
            } else {
                state.putString(entry.getKey(), v == null ? null : v.toString());
            }
        }
        m.putMap("state", state);
        return m;
    }

    WritableMap txMap(Tx tx) {
        WritableMap m = Arguments.createMap();
        m.putDouble("tx_id", tx.id);
        m.putString("domain", tx.domain);
        m.putString("chat_id", tx.chatId);
        m.putString("user", tx.user);
        m.putDouble("id", tx.id);
        m.putDouble("ts", tx.ts);
        m.putString("msg", tx.body);
        WritableMap state = Arguments.createMap();
        state.putDouble("progress", "SENT".equals(tx.status) ? 1 : 0);
        m.putMap("state", state);
        m.putBoolean("is_rx", false);
        m.putBoolean("is_failed", "FAILED".equals(tx.status));
        m.putString("status", tx.status);
        m.putString("type", tx.type);
        return m;
    }

    WritableMap wrapper(Msg msg) {
        WritableMap m = Arguments.createMap();
        m.putDouble("sID", msg.id);
        m.putBoolean("is_tx", false);
        m.putMap("msg", rxMap(msg));
        return m;
    }

    /**
     * The chat as the viewer sees it: members, read mark, unread count, last message.
     */
    WritableMap session(Chat chat, String viewer) {
        WritableMap m = Arguments.createMap();
        m.putString("chat_id", chat.id);
        m.putString("member", viewer);
        WritableArray members = Arguments.createArray();
        for (Map.Entry<String, Long> entry : chat.members.entrySet()) {
            WritableMap member = Arguments.createMap();
            member.putString("user", entry.getKey());
            member.putDouble("joined", entry.getValue());
            members.pushMap(member);
        }
        m.putArray("members", members);
        m.putBoolean("dnd", false);
        m.putNull("label");
        if (!chat.msgs.isEmpty()) {
            m.putDouble("leftID", chat.msgs.get(0).id);
            m.putDouble("rightID", lastId(chat));
        }
        Long readId = chat.readIds.get(viewer);
        if (readId != null) {
            m.putDouble("readID", readId);
        }
        m.putDouble("unreadCount", unread(chat, viewer));
        m.putDouble("active_ts", chat.updated);

        WritableMap c = Arguments.createMap();
        c.putString("id", chat.id);
        c.putString("type", "group");
        c.putString("title", chat.title);
        c.putNull("tag");
        if (!chat.msgs.isEmpty()) {
            c.putDouble("msg_id", lastId(chat));
        }
        c.putNull("ext");
        c.putDouble("created", chat.created);
        c.putDouble("updated", chat.updated);
        c.putString("domain", chat.domain);
        c.putString("biz_id", chat.id);
        // A type name of that domain: the server stand-in names its consultation chats consult-...
        c.putString("domain_type", chat.id.startsWith("consult") ? "consult" : "general_order");
        c.putNull("business_data");
        m.putMap("chat", c);

        List<Tx> pending = undelivered(chat, viewer);
        if (!chat.msgs.isEmpty()) {
            m.putString("last_msg_type", "MSG");
            m.putMap("last_msg", wrapper(chat.msgs.get(chat.msgs.size() - 1)));
        } else if (!pending.isEmpty()) {
            m.putString("last_msg_type", "TX");
            m.putMap("last_msg", txMap(pending.get(pending.size() - 1)));
        }
        return m;
    }
}
