/*
 * Serializable holder for one received message: text fields, numeric org and user ids, routing
 * strings, a chat id, business data text and a nested EntityChatOtherInfo. It has public fields
 * and a toString.
 */
package com.welmerix.entity;

import com.welmerix.entity.chat.EntityChatOtherInfo;

import java.io.Serializable;

public class EntityXGReceiveMessage implements Serializable {
    /**
     * Eight String fields share this declaration. toString lists them in a different order, mixed
     * with the numeric fields.
     */
    public String id, pname, pmode, params, orgName, url, title, content;
    public long orgId;
    public int identity;
    public String name;
    public long userId;
    public String domain;
    public String domain_type;
    public String biz_id;

    public String chatId;
    public String business_data;
    /**
     * Not transient, so serializing this object also serializes the nested object. If that
     * object's runtime class is not Serializable, writeObject throws NotSerializableException.
     * toString prints it through its own toString.
     */
    public EntityChatOtherInfo chatOtherInfo;

    @Override
    public String toString() {
        return "EntityXGReceiveMessage{" +
                "id='" + id + '\'' +
                ", orgId=" + orgId +
                ", identity=" + identity +
                ", name='" + name + '\'' +
                ", userId=" + userId +
                ", pmode='" + pmode + '\'' +
                ", pname='" + pname + '\'' +
                ", params='" + params + '\'' +
                ", orgName='" + orgName + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", domain='" + domain + '\'' +
                ", domain_type='" + domain_type + '\'' +
                ", biz_id='" + biz_id + '\'' +
                ", chatId='" + chatId + '\'' +
                ", business_data='" + business_data + '\'' +
                ", chatOtherInfo=" + chatOtherInfo +
                '}';
    }
}
