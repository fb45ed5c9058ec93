/*
 * Serializable holder for push parameters: id, url, chat id, domain, type, business id and
 * business data, all kept as strings and printed by toString.
 */
package com.welmerix.entity.custom_menu;

import java.io.Serializable;

public class EntityPushParams implements Serializable {

    public String id;
    public String url;
    public String chatId;
    public String domain;
    public String type;
    public String biz_id;
    public String business_data;

    @Override
    public String toString() {
        return "EushParams{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", chatId='" + chatId + '\'' +
                ", domain='" + domain + '\'' +
                ", type='" + type + "" +
                biz_id + '\'' +
                ", business_data='" + business_data + '\'' +
                '}';
    }
}
