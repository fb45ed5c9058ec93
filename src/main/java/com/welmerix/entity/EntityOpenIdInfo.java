/*
 * Stores one third-party login id, its bound-phone marker and its type code, persisted via
 * greenDAO. Public fields and accessors share storage. openName null means no phone is bound.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * OpenId获取到类
 * 如果直接一次性返回两个值,相对麻烦点。故用此种方式存在
 *
 */
public class EntityOpenIdInfo implements Serializable{

    /**
     * Fixed at 1 to keep serialized copies compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     *  数据库管理数据
     */
    //greendao数据库主键
    private Long greendaoId;


    //openId
    public String openId;
    //openId手机绑定标志
    //未绑定手机是null
    //已绑定手机是bindPhone信息,不为null
    public String openName;
    //openId的类型值
    //0 表示 bindphone类型
    //1 表示 wechat类型
    //2 表示 qq类型
    public int opentype;

    /**
     * Arguments follow field order: id, openId, openName, opentype.
     */
    public EntityOpenIdInfo(Long greendaoId, String openId, String openName, int opentype) {
        this.greendaoId = greendaoId;
        this.openId = openId;
        this.openName = openName;
        this.opentype = opentype;
    }

    /**
     * Leaves opentype 0, which the field comment maps to the bound-phone type.
     */
    public EntityOpenIdInfo() {
    }

    @Override
    public String toString() {
        // greendaoId is not printed.
        return "EntityOpenIdInfo{" +
                "openId='" + openId + '\'' +
                ", openName='" + openName + '\'' +
                ", opentype=" + opentype +
                '}';
    }
      public Long getGreendaoId() {
        return this.greendaoId;
    }
    public void setGreendaoId(Long greendaoId) {
        this.greendaoId = greendaoId;
    }
    public String getOpenId() {
        return this.openId;
    }
    public void setOpenId(String openId) {
        this.openId = openId;
    }
    public String getOpenName() {
        return this.openName;
    }
    public void setOpenName(String openName) {
        this.openName = openName;
    }
    /**
     * 0 bound phone, 1 WeChat, 2 QQ.
     */
    public int getOpentype() {
        return this.opentype;
    }
    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

}
