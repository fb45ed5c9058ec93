/*
 * Describes a conversation read from a MapWrapper. load copies each field from its snake_case key,
 * and parse adds a null check that yields null instead of an empty object.
 */
package com.github.welveria.xchat.model;

import com.github.welveria.rn.wrapper.MapWrapper;

/**
 * @class Chat
 * 会话
 */
public class Chat {
    public String id;
    public ChatType type;
    public String title;
    public String tag;
    public Long msgId;
    public String ext;
    public String domain;
    public String domainType;
    public String bizId;
    public String businessData;
    public Long created;
    public Long updated;

    /**
     * Returns this so it can be chained after construction. A null map leaves every field
     * unchanged and still returns the same object.
     */
    public Chat load(MapWrapper m) {
        if (m != null) {
            this.id = m.getString("id");
            // The raw type string goes through ChatType.fromName, so the result for an
            // unrecognised name depends on that method.
            this.type = ChatType.fromName(m.getString("type"));
            this.title = m.getString("title");
            this.tag = m.getString("tag");
            this.msgId = m.getLong("msg_id");
            this.ext = m.getString("ext");
            this.created = m.getLong("created");
            this.updated = m.getLong("updated");

            this.domain = m.getString("domain");
            this.bizId = m.getString("biz_id");
            this.domainType = m.getString("domain_type");
            this.businessData = m.getString("business_data");
        }
        return this;
    }

    public static Chat parse(MapWrapper m) {
        return m == null ? null : (new Chat()).load(m);
    }
}
