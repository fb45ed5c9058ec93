/*
 * Serializable holder for account-binding data: a member id, an openId, profile text fields and
 * two int codes. It has public fields and a toString, with no constructor logic or accessors.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityWeChaBindInfo implements Serializable {
    public int usermemberId;
    /**
     * Several String fields share one declaration. toString prints them in a different order,
     * listing type right after openId.
     */
    public String openId, nickname, city, remark, otherInfo, province, photoUrl;
    public int sex;
    public int type;

    @Override
    public String toString() {
        return "EntityWeChaBindInfo{" +
                "usermemberId=" + usermemberId +
                ", openId='" + openId + '\'' +
                ", type=" + type +
                ", nickname='" + nickname + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", sex=" + sex +
                ", remark='" + remark + '\'' +
                ", otherInfo='" + otherInfo + '\'' +
                '}';
    }
}
