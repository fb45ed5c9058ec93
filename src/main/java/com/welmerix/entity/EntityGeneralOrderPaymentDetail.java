/*
 * Describes one payment as a header of ids, codes, dates and a total, plus a list of
 * EntityGeneralOrderPaymentList items making it up. The total is stored as sent and is not summed
 * from the items here.
 */
package com.welmerix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * GeneralOrderPaymentHistoryDetailActivity
 * EntityGeneralOrderPaymentDetail
 * Function: 类似于订单支付明细记录页面
 */
public class EntityGeneralOrderPaymentDetail implements Serializable {

    //支付ID
    public String paymentId;
    //支付类型
    public String paymentType;
    //支付状态
    public String paymentStatus;
    //逻辑删除标志
    public String isDelete;
    //支付时间
    public String paymentDate;
    //支付总金额
    public String totalMoney;
    //创建时间
    public String createdDate;
    //支付用途/当前业务
    //采用订单主接口的字段
    public String paymentFunction;

    //支付数据列表
    public List<EntityGeneralOrderPaymentList> paymentItem;

    @Override
    public String toString() {
        // Only some values are quoted. paymentItem is printed through the list's own toString,
        // which calls each item's toString; a null list prints as null.
        return "EntityGeneralOrderPaymentDetail{" +
                "paymentId='" + paymentId + '\'' +
                ", paymentType=" + paymentType +
                ", paymentStatus=" + paymentStatus +
                ", isDelete=" + isDelete +
                ", paymentDate='" + paymentDate + '\'' +
                ", totalMoney=" + totalMoney +
                ", createdDate='" + createdDate + '\'' +
                ", paymentFunction=" + paymentFunction +
                ", paymentItem=" + paymentItem +
                '}';
    }

}
