/*
 * Reads a per-user notification (domain, user, timestamp, payload) from a ChatMap. Unlike
 * ChatNotifyMsg it has no chat id, and toString shows the payload through ValueStrings.
 */
package com.github.welveria.xchat.model.msg;

import com.github.welveria.convert.Value;
import com.github.welveria.xchat.model.ChatMap;
import com.github.welveria.xchat.model.ValueStrings;

public class UserNotifyMsg implements MsgBase {
    public String domain;
    public String user;
    public Long ts;
    public Value msg;

    /**
     * On a null map nothing is set and the same instance is returned with null fields; parse
     * avoids creating one in that case.
     */
    public UserNotifyMsg populate(ChatMap src) {
        if (src != null) {
            this.domain = src.getString("domain", "");
            this.user = src.getString("user");
            this.ts = src.getLong("ts");
            this.msg = src.getValue("msg", this.domain);
        }
        return this;
    }

    public static UserNotifyMsg parse(ChatMap src) {
        return src == null ? null : new UserNotifyMsg().populate(src);
    }

    @Override
    public String toString() {
        return "UserNotifyMsg{" +
                "domain='" + domain + '\'' +
                ", user='" + user + '\'' +
                ", ts=" + ts +
                ", msg=" + ValueStrings.toDisplayString(msg) +
                '}';
    }
}
