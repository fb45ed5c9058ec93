/*
 * Pairs a chat message from the xchat library with its direction, SENT or RECEIVED.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.xchat.model.msg.ChatRxMsg;

public class ChatMessage {

    public static String UNKNOWN = "<unknown>";

    public enum Type {
        SENT,
        RECEIVED
    }

    public ChatRxMsg message;
    public Type type;

    public ChatMessage(ChatRxMsg message, Type type) {
        this.message = message;
        this.type = type;
    }

    public long getTimeMillis() {
        // ts counts seconds, and the long factor keeps the product in long arithmetic; for example
        // ts 90 gives 90000 ms.
        return message.ts * 1000L;
    }

    public Type getType() {
        return type;
    }
}
