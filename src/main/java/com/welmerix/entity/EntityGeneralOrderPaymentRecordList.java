/*
 * Summarises one payment for a list row: id, type and status codes, item name and nominal,
 * purpose, delete flag, amount and last change. The codes are plain Strings with the meanings
 * noted beside each field, and nothing here validates them.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * 功能描述：类似于订单支付主记录列表
 *
 */
public class EntityGeneralOrderPaymentRecordList implements Serializable {

    //支付主键ID
    public String paymentId;
    //支付类型
    //1.系统发起
    //2.用户发起
    public String paymentType;
    //支付状态
    //1.待支付
    //2.已支付
    //3.已取消
    public String paymentStatus;
    //支付项面额
    public String paymentItemNominal;
    /**
     * Pairs with paymentItemNominal above; toString prints this name fourth but the nominal last.
     */
    public String paymentItemName;
    //支付用途
    public String paymentFunction;
    //逻辑删除标志
    //1正常
    //2删除
    public String paymentIsDelete;
    //支付金额/支付总金额
    public String paymentMoney;
    //修改时间
    public String updatedDate;
    //修改用户
    public String updatedBy;

    @Override
    public String toString() {
        // All ten fields are quoted, in an order that differs from declaration.
        return "EntityGeneralOrderPaymentRecordList{" +
                "paymentId='" + paymentId + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", paymentItemName='" + paymentItemName + '\'' +
                ", paymentFunction='" + paymentFunction + '\'' +
                ", paymentIsDelete='" + paymentIsDelete + '\'' +
                ", paymentMoney='" + paymentMoney + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                ", updatedBy='" + updatedBy + '\'' +
                ", paymentItemNominal='" + paymentItemNominal + '\'' +
                '}';
    }

}
