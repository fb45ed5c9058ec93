/*
 * Serializable holder tying a member id and an order id to a mobile string and a chat id, with
 * public fields and a toString printing all four.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityValidOrder implements Serializable {
    public long userMemberId;
    public long orderId;
    public String mobile;
    public String chatId;


    @Override
    public String toString() {
        return "EntityValidOrder{" +
                "userMemberId=" + userMemberId +
                ", orderId=" + orderId +
                ", mobile='" + mobile + '\'' +
                ", chatId='" + chatId + '\'' +
                '}';
    }
}
