/*
 * Serializable holder of user profile values with public fields and a toString printing every one
 * of them.
 */
package com.welmerix.entity;

import java.io.Serializable;
import java.util.List;

public class EntityWeChatUserInfo implements Serializable {

    public String openid;
    public String nickname;
    public int sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String unionid;
    /**
     * Typed as List of Object, so serializing this object succeeds only if the list and every
     * element it holds are serializable; otherwise writeObject throws NotSerializableException.
     * toString prints it through the list's own toString, or as null.
     */
    public List<Object> privilege;

    @Override
    public String toString() {
        return "EntityWeChatUserInfo{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", language='" + language + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", unionid='" + unionid + '\'' +
                ", privilege=" + privilege +
                '}';
    }
}
