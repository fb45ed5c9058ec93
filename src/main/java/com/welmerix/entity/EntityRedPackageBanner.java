/*
 * Describes one promotion banner: links, title, time window, activity type, release state, image
 * and status. Begin and end times are Strings, so date checks need parsing.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * 红包规则跳转Banner地址
 *
 */

public class EntityRedPackageBanner implements Serializable {

    /**
     * Public fields except updatedDate.
     */
    public int ID;
    public String remark;
    public String url;
    public String createdDate;
    /**
     * Private, so within this class only toString reads it.
     */
    private String updatedDate;
    public String beginTime;

    /**
     * Compared to beginTime only as text, not as a date.
     */
    public String endTime;
    public String title;
    //活动类型
    //1.代金券活动
    //2.优惠券活动
    public int activityType;
    //上架状态
    //1.下架
    //2.上架
    public int teleaseStatus;
    //图片url地址
    public String img;
    /**
     * Another URL beside url and homePageUrl; nothing here tells them apart.
     */
    public String descriptionUrl;
    //1 default标注状态
    public int status;
    /**
     * Printed last by toString.
     */
    public String homePageUrl;

    @Override
    public String toString() {
        // Includes the private updatedDate alongside every public field.
        return "EntityRedPackageBanner{" +
                "ID=" + ID +
                ", remark='" + remark + '\'' +
                ", url='" + url + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", title='" + title + '\'' +
                ", activityType=" + activityType +
                ", teleaseStatus=" + teleaseStatus +
                ", img='" + img + '\'' +
                ", descriptionUrl='" + descriptionUrl + '\'' +
                ", status=" + status +
                ", homePageUrl='" + homePageUrl + '\'' +
                '}';
    }

}
