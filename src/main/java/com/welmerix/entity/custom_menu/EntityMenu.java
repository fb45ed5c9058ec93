/*
 * Serializable menu item with string constants for processing modes (native, web, none) and for
 * action names, plus fluent setters. Instances are built with getInstance followed by chained
 * setters, and checkValidity decides whether an item is usable.
 */
package com.welmerix.entity.custom_menu;

import android.text.TextUtils;

import java.io.Serializable;

public class EntityMenu implements Serializable{
    /**
     * 本地页面处理
     */
    public static final String 本地页面处理 = "native";
    /**
     * HTML5页面处理
     */
    public static final String HTML5页面处理 = "web";


    /**
     * 不处理
     */
    public static final String 不处理 = "none";

    /**
     * 生成通用订单
     */
    public static final String 创建通用订单 = "createGeneralOrder";


    /**
     * 通用分享
     */
    public static final String 通用分享 = "generalShare";



    /**
     * 下载简历
     */
    public static final String 下载简历 = "downloadFile";

    /**
     * 下载图片
     */
    public static final String 下载图片 = "download";

    public static final String 活动分享 = "share";


    /**
     *  item 的唯一id
     */
    public String id;
    /**
     * item的图标
     */
    public String icon;
    public String name;
    public String description;

    /***
     * 处理模式
     */
    public String pMode;    // 处理方式

    public String url;


    /**
     * Stored as a raw string; this class never parses it.
     */
    public String params;


    /**
     * Returns a new object on each call, as the starting point for a setter chain.
     */
    public static EntityMenu getInstance() {
        return new EntityMenu();
    }

    /**
     * 验证
     * @param menu  要单独验证的实例对象
     * @return 是否验证成功
     */
    public static boolean checkValidity(EntityMenu menu) {
        // An item is valid only when it is non-null and name, pMode and url are all non-empty; id,
        // icon, description and params are not checked.
        if (menu == null) {
            return false;
        }
        if (TextUtils.isEmpty(menu.name)) {
            return false;
        }
        if (TextUtils.isEmpty(menu.pMode)) {
            return false;
        }
        if (TextUtils.isEmpty(menu.url)) {
            return false;
        }
        return true;
    }

    /**
     * Each setter returns this, so for example
     * getInstance().setName("a").setPMode("web").setUrl("u") builds an item that passes
     * checkValidity.
     */
    public EntityMenu setId(String id) {
        this.id = id;
        return this;
    }

    public EntityMenu setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public EntityMenu setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Writes the description field, which is the only setter whose name differs from its field.
     */
    public EntityMenu setDesc(String desc) {
        this.description = desc;
        return this;
    }



    public EntityMenu setPMode(String mode) {
        this.pMode = mode;
        return this;
    }

    public EntityMenu setUrl(String url) {
        this.url = url;
        return this;
    }


    public EntityMenu setParams(String params) {
        this.params = params;
        return this;
    }


    @Override
    public String toString() {
        return "EntityMenu{" +
                "id='" + id + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", pMode='" + pMode + '\'' +
                ", url='" + url + '\'' +
                ", params='" + params + '\'' +
                '}';
    }
}
