/*
 * Describes one account ledger entry: direction code, source code, amount, resulting balance and
 * description.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * accountType 1 is income and 2 expense; accountCode separately says where it came from, e.g. code
 * 4 for a top-up.
 */
public class EntityMoneyAccountItem implements Serializable {

    //账户记录主键
    public int accountRecordId;
    //支付名称
    public String payByName;
    //1代表收入
    //2代表支出
    public int accountType;
    //账户类型名称
    public String accountTypeName;
    //1代表订单
    //2代表座机购买
    //3代表系统赠送
    //4代表充值
    public int accountCode;
    //账号编号名称
    public String accountCodeName;
    //更改时间
    public String changeDate;
    //流入额
    public double payment;
    //余额
    public double currentBalance;
    //支付描述
    public String paymentDesc;

    @Override
    public String toString() {
        // Numeric fields print unquoted, while each String field is quoted.
        return "EntityMoneyAccountItem{" +
                "accountRecordId=" + accountRecordId +
                ", payByName='" + payByName + '\'' +
                ", accountType=" + accountType +
                ", accountTypeName='" + accountTypeName + '\'' +
                ", accountCode=" + accountCode +
                ", accountCodeName='" + accountCodeName + '\'' +
                ", changeDate='" + changeDate + '\'' +
                ", payment=" + payment +
                ", currentBalance=" + currentBalance +
                ", paymentDesc='" + paymentDesc + '\'' +
                '}';
    }
}
