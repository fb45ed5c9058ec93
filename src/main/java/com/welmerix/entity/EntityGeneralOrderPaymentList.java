/*
 * Describes one line item of a payment by id, code, name, nominal, money and description, all kept
 * as text, so any sums need parsing first.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * 功能描述：类似于微信订单支付信息记录
 *
 */
public class EntityGeneralOrderPaymentList implements Serializable {

    //支付项主键
    public String itemId;
    //支付项编号
    public String itemCode;
    //支付项名称
    public String itemName;
    //支付项面额
    public String itemNominal;
    //支付项金额
    public String itemMoney;
    //支付项说明
    public String itemDesc;

    @Override
    public String toString() {
        // Every field is quoted, so an absent value prints as 'null'.
        return "EntityGeneralOrderPaymentList{" +
                "itemId='" + itemId + '\'' +
                ", itemCode='" + itemCode + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemNominal='" + itemNominal + '\'' +
                ", itemMoney='" + itemMoney + '\'' +
                ", itemDesc='" + itemDesc + '\'' +
                '}';
    }
}
