package com.welmerix.entity;

import com.github.welveria.xchat.model.ChatSession;

import java.io.Serializable;

/**
 * One row of an order list, combining order, product, user and chat fields.
 */
public class EntityGeneralOrderList implements Serializable {
    public String orderId;
    public String status;
    public String statusName;
    public String orderDesc;
    /**
     * Money amounts are strings, so sums or comparisons need parsing first. As plain strings, "10"
     * sorts before "9".
     */
    public String paymentMoney;
    public String createdDate;
    public String productOuterName;
    public String productShortName;
    public String logo;
    public String orderNo;
    public String usermemberId;
    public String payTotalMoney;
    public String refundTotalMoney;
    public String payPaidMoney;
    public String refundPaidMoney;
    public String mobile;
    public String productInnerName;
    public String productTypeName;
    /**
     * parentTypeId and typeId are ints, while orderId and categoryId are strings.
     */
    public int parentTypeId;
    public String parentTypeName;
    public int typeId;
    public String typeName;
    public String loginName;
    public String userType;
    public String userName;
    public String userUpdatedDate;
    /**
     * paymentCnt is a string as well and must be parsed before counting.
     */
    public String paymentCnt;
    public String responsible;
    public String deadline;
    public String categoryId;
    public String chatProjectId;
    public String chatId;
    public ChatSession userChat;

    @Override
    public String toString() {
        return "EntityGeneralOrderList{" +
                "orderId='" + orderId + '\'' +
                ", status='" + status + '\'' +
                ", statusName='" + statusName + '\'' +
                ", orderDesc='" + orderDesc + '\'' +
                ", paymentMoney='" + paymentMoney + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", productOuterName='" + productOuterName + '\'' +
                ", productShortName='" + productShortName + '\'' +
                ", logo='" + logo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", usermemberId='" + usermemberId + '\'' +
                ", payTotalMoney='" + payTotalMoney + '\'' +
                ", refundTotalMoney='" + refundTotalMoney + '\'' +
                ", payPaidMoney='" + payPaidMoney + '\'' +
                ", refundPaidMoney='" + refundPaidMoney + '\'' +
                ", mobile='" + mobile + '\'' +
                ", productInnerName='" + productInnerName + '\'' +
                ", productTypeName='" + productTypeName + '\'' +
                ", parentTypeId=" + parentTypeId +
                ", parentTypeName='" + parentTypeName + '\'' +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", loginName='" + loginName + '\'' +
                ", userType='" + userType + '\'' +
                ", userName='" + userName + '\'' +
                ", userUpdatedDate='" + userUpdatedDate + '\'' +
                ", paymentCnt='" + paymentCnt + '\'' +
                ", responsible='" + responsible + '\'' +
                ", deadline='" + deadline + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", chatProjectId='" + chatProjectId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", userChat=" + userChat +
                '}';
    }
}
