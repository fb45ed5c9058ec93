/*
 * Holds a state update read from a ChatMap (domain, timestamp, payload and state map). parse
 * yields null for a null map.
 */
package com.github.welveria.xchat.model.msg;

import com.facebook.react.bridge.ReadableMap;
import com.github.welveria.convert.Value;
import com.github.welveria.xchat.model.ChatMap;

public class ChatStateMsg {
    public String domain;
    public Long ts;
    public Value msg;
    public ReadableMap state;

    public ChatStateMsg populate(ChatMap src) {
        if (src != null) {
            // Unlike the other message types, no empty default is given, and the value read here
            // is passed to getValue below.
            this.domain = src.getString("domain");
            this.ts = src.getLong("ts");
            this.msg = src.getValue("msg", this.domain);
            this.state = src.getReadableMap("state");
        }

        return this;
    }

    public static ChatStateMsg parse(ChatMap src) {
        return src == null ? null : new ChatStateMsg().populate(src);
    }

}
