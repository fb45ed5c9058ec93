package com.welmerix.entity;

import java.io.Serializable;

/**
 * Pairs an order id with its chat id, both kept as strings.
 */
public class EntityGeneralOrder implements Serializable {

    public String id;

    public String chatId;

    @Override
    public String toString() {
        return "EntityCounselorNiceName{" +
                "id='" + id + '\'' +
                "chatId='" + chatId + '\'' +
                '}';
    }
}
