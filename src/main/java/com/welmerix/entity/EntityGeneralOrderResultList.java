/*
 * Carries one result of an order: text, last change time and user, plus attached documents.
 */
package com.welmerix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * fileItem holds the attached documents; an absent list stays null.
 */
public class EntityGeneralOrderResultList implements Serializable {

    //结果ID
    public String resultId;
    //结果内容
    public String resultContent;
    //修改时间
    public String updatedDate;
    //修改用户
    public String updatedBy;
    //文档数据
    public List<EntityGeneralOrderFileList> fileItem;


    @Override
    public String toString() {
        // fileItem is printed through the list's toString, so a null list shows as null and each
        // element uses its own toString.
        return "EntityGeneralOrderResultList{" +
                "resultId='" + resultId + '\'' +
                ", resultContent='" + resultContent + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                ", updatedBy='" + updatedBy + '\'' +
                ", fileItem=" + fileItem +
                '}';
    }
}
