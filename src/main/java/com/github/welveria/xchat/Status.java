package com.github.welveria.xchat;

import com.facebook.react.bridge.ReadableMap;

/**
 * Connection status of the chat, with the detail map JS sent (may be null).
 */
public class Status {
    public enum State {
        CONNECTING, CONNECTED, DISCONNECTED, CLOSED
    }

    public final State state;
    public final ReadableMap detail;

    public Status(State state, ReadableMap detail) {
        this.state = state;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "Status{" +
                "state=" + state +
                ", detail=" + detail +
                '}';
    }
}
