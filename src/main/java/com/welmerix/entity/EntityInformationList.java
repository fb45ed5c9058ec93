/*
 * Describes one news or policy article entry with title, summary, source, links, share texts,
 * icon, pin flag and read count. The id is a long and isTop an int, while the read count pv and
 * all dates are Strings, so ordering by them requires parsing.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * isTop is an int flag; the class gives no meaning to its values beyond the field comment.
 */
public class EntityInformationList implements Serializable {

    //社保政策资讯ID
    public long id;
    //信息标题
    public String title;
    //信息概述
    public String summary;
    //发布时间
    public String time;
    //来源
    public String source;
    //正文内容的链接地址
    public String url;
    //包袱名称分类
    public String type;
    //分享的地址
    public String shareUrl;
    //创建时间
    public String createdDate;
    //该条目图片地址
    public String icon;
    //分享的标题
    public String shareTitle;
    //分享的内容
    public String shareSummary;
    //分享的图片地址
    public String shareIcon;
    //是否置顶
    public int isTop;
    //阅读量
    public String pv;
    //修改时间
    public String updatedDate;

    @Override
    public String toString() {
        // Numbers id and isTop print unquoted; every String field is quoted.
        return "EntityInformationList{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", time='" + time + '\'' +
                ", source='" + source + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", icon='" + icon + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareSummary='" + shareSummary + '\'' +
                ", shareIcon='" + shareIcon + '\'' +
                ", isTop=" + isTop +
                ", pv='" + pv + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                '}';
    }
}
