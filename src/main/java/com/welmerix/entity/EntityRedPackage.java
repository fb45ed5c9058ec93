/*
 * Describes one voucher: id, type, balance, face value, status and dates. Amounts are doubles;
 * status and dates are Strings, so comparing expiry needs parsing first.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * CouponDayActivity
 * EntityRedPackageActivity
 * Function: 代金券(红包)实体类
 */
public class EntityRedPackage implements Serializable {

    //红包ID
    public int vouchersId;
    //红包类型
    public String vouchersType;
    //红包余额
    public double vouchersBalance;
    //红包有效期面额
    public double vouchersValue;
    //红包状态
    public String vouchersStatus;
    //获得红包日期
    public String getDate;
    //红包有效期
    public String expiredDate;

    @Override
    public String toString() {
        // Numbers print unquoted, Strings quoted.
        return "EntityRedPackage{" +
                "vouchersId=" + vouchersId +
                ", vouchersType='" + vouchersType + '\'' +
                ", vouchersBalance=" + vouchersBalance +
                ", vouchersValue=" + vouchersValue +
                ", vouchersStatus='" + vouchersStatus + '\'' +
                ", getDate='" + getDate + '\'' +
                ", expiredDate='" + expiredDate + '\'' +
                '}';
    }
}
