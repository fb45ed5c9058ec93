package com.welmerix.entity;

import java.io.Serializable;

/**
 * One file attached to an order; every field is a string, null until set.
 */
public class EntityGeneralOrderFileList implements Serializable {


    public String fileName;
    public String filePath;
    /**
     * fileSize and isDelete are strings. Parse them before comparing sizes or testing the flag.
     */
    public String fileSize;
    public String fileRemark;
    public String isDelete;
    public String userId;
    public String userName;
    public String uploadDate;


    @Override
    public String toString() {
        return "EntityGeneralOrderFileList{" +
                "fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileRemark='" + fileRemark + '\'' +
                ", isDelete='" + isDelete + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", uploadDate='" + uploadDate + '\'' +
                '}';
    }
}
