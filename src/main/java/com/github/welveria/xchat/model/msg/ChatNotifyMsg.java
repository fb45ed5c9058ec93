/*
 * Reads a chat notification from a ChatMap into public fields and formats it for display. parse
 * returns null for a null map, while populate on null returns the instance with its fields left
 * unset.
 */
package com.github.welveria.xchat.model.msg;

import com.github.welveria.convert.Value;
import com.github.welveria.xchat.model.ChatMap;
import com.github.welveria.xchat.model.ValueStrings;

public class ChatNotifyMsg implements MsgBase {
    public String domain;
    public String chatId;
    public String user;
    public Long ts;
    public Value msg;

    public ChatNotifyMsg populate(ChatMap src) {
        if (src != null) {
            // Domain must be read before msg because getValue takes it as its second argument. The
            // two-argument getString supplies an empty-string default.
            this.domain = src.getString("domain", "");
            this.chatId = src.getString("chat_id");
            this.user = src.getString("user");
            this.ts = src.getLong("ts");
            this.msg = src.getValue("msg", this.domain);
        }
        return this;
    }

    public static ChatNotifyMsg parse(ChatMap src) {
        return src == null ? null : new ChatNotifyMsg().populate(src);
    }

    @Override
    public String toString() {
        return "ChatNotifyMsg{" +
                "domain='" + domain + '\'' +
                ", chatID='" + chatId + '\'' +
                ", user='" + user + '\'' +
                ", ts=" + ts +
                ", msg=" + ValueStrings.toDisplayString(msg) +
                '}';
    }
}
