/*
 * Describes one help question entry with pin flag, read count, dates and link. isShow is an extra
 * flag kept beside the received data, false by default.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityQuestionList implements Serializable {

    //问题ID
    public long id;
    //问题内容
    public String content;
    //问题名称
    public String name;
    //是否置顶
    public int isTop;
    //对应条目的阅读量
    public String pv;
    //创建时间
    public String createdDate;
    //更新时间
    public String updatedDate;
    //对应详情页面的链接
    public String url;
    //补充属性
    //表示该属性是否显示
    public boolean isShow;

    /**
     * pv and dates are text; isTop is an int.
     */
    @Override
    public String toString() {
        return "EntityQuestionList{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", name='" + name + '\'' +
                ", isTop=" + isTop +
                ", pv='" + pv + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                ", url='" + url + '\'' +
                ", isShow=" + isShow +
                '}';
    }
}
