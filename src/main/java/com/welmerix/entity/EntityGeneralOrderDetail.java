package com.welmerix.entity;

import java.io.Serializable;
import java.util.List;

//人单项查询
public class EntityGeneralOrderDetail implements Serializable {
    /**
     * Order detail. Most fields, including numbers and dates, are kept as strings, null until set.
     */
    public String orderId;
    public String orderNo;
    public String productId;
    public int parentTypeId;
    public String shortName;
    public String logo;
    public String orderDesc;
    /**
     * Dates are strings and are not parsed here.
     */
    public String createdDate;
    public String phone;
    public String email;
    public String orderStatus;
    public String statusName;
    /**
     * A string, so it must be parsed before it can be used as a count.
     */
    public String unPaymentCnt;
    public String innerName;
    public String outerName;
    public String parentTypeName;
    public String typeName;
    public String createdRole;
    public String createdBy;
    public String deadline;
    public String userId;
    public String userName;
    /**
     * These lists are typed as Object, so callers must cast each element to whatever the data
     * holds.
     */
    public List<Object> service;
    public List<Object> firstResponsible;
    public List<Object> currentResponsible;
    public List<Object> coordinator;
    public List<Object> attention;
    public String srcPlatform;
    public String mark;
    public String backUpdatedBy;
    public String backUpdatedDate;
    public String updatedDate;
    public List<Object> charge;
    public String backDesc;

    @Override
    public String toString() {
        return "EntityGeneralOrderDetail{" +
                "orderId='" + orderId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", productId='" + productId + '\'' +
                ", parentTypeId=" + parentTypeId +
                ", shortName='" + shortName + '\'' +
                ", logo='" + logo + '\'' +
                ", orderDesc='" + orderDesc + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", statusName='" + statusName + '\'' +
                ", unPaymentCnt='" + unPaymentCnt + '\'' +
                ", innerName='" + innerName + '\'' +
                ", outerName='" + outerName + '\'' +
                ", parentTypeName='" + parentTypeName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", createdRole='" + createdRole + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", deadline='" + deadline + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", service=" + service +
                ", firstResponsible=" + firstResponsible +
                ", currentResponsible=" + currentResponsible +
                ", coordinator=" + coordinator +
                ", attention=" + attention +
                ", srcPlatform='" + srcPlatform + '\'' +
                ", mark='" + mark + '\'' +
                ", backUpdatedBy='" + backUpdatedBy + '\'' +
                ", backUpdatedDate='" + backUpdatedDate + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                ", charge=" + charge +
                ", backDesc='" + backDesc + '\'' +
                '}';
    }
}
