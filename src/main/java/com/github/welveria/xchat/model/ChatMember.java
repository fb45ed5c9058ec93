/*
 * Reads a chat member's user and join time from a MapWrapper. parse returns null for a null map,
 * while load on null returns the unchanged object.
 */
package com.github.welveria.xchat.model;

import com.github.welveria.rn.wrapper.MapWrapper;

/**
 * @class: ChatMember
 */
public class ChatMember {
    public String user;
    public Long joined;

    public ChatMember load(MapWrapper m) {
        if (m != null) {
            this.user = m.getString("user");
            this.joined = m.getLong("joined");
        }
        return this;
    }

    public static ChatMember parse(MapWrapper m) {
        return m == null ? null : (new ChatMember()).load(m);
    }
}
