/*
 * Serializable holder for chat context: a scene text, a user member id, an identity code, and
 * organisation and order ids, printed field by field by toString.
 */
package com.welmerix.entity.chat;

import java.io.Serializable;

public class EntityChatOtherInfo implements Serializable{

    /**
     * 场景描述
     */
    public String sence;

    /**
     * 用户id
     */
    public long usermemberId;

    public int identity;

    public long orgId;

    public long orderId;


    @Override
    public String toString() {
        return "EntityChatOtherInfo{" +
                "sence='" + sence + '\'' +
                ", usermemberId=" + usermemberId +
                ", identity=" + identity +
                ", orgId=" + orgId +
                ", orderId=" + orderId +
                '}';
    }
}
