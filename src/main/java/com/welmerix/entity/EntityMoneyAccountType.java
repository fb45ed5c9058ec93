/*
 * Pairs an account-type code with a display name, e.g. 1 for all entries, for building filters.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * 社保款项枚举类型
 *
 */
public class EntityMoneyAccountType implements Serializable {

    public EntityMoneyAccountType() {
    }

    /**
     * Sets both fields; the code and name are not checked against each other.
     */
    public EntityMoneyAccountType(int accountType, String accountTypeName) {
        this.accountType = accountType;
        this.accountTypeName = accountTypeName;
    }

    //1代表全部
    //2代表卡账户充值
    //3代表支付宝充值
    //4代表微信充值
    //5代表订单
    //6代表座机购买
    //7代表系统赠送
    public int accountType;
    public String accountTypeName;

    @Override
    public String toString() {
        // The type is unquoted, the name quoted.
        return "EntityMoneyAccountType{" +
                "accountType=" + accountType +
                ", accountTypeName='" + accountTypeName + '\'' +
                '}';
    }
}
