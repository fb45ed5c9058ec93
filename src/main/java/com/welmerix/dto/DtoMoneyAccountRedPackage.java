/*
 * Wallet response for cash vouchers and red packets: a voucher count, a total count, a summed face
 * value as a double, and the EntityRedPackage list itself.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityRedPackage;

import java.util.List;

/**
 *   钱包，余额概览，现金券及红包
 */
public class DtoMoneyAccountRedPackage extends DtoResult<DtoMoneyAccountRedPackage>{
    public int vouchersCount;		//现金券数量
    public int totalCount;		//总个数
    public double vouchersMoney;		//红包总面值
    public List<EntityRedPackage> itemList;

    @Override
    public String toString() {
        return "DtoMoneyAccountRedPackage{" +
                "vouchersCount=" + vouchersCount +
                ", totalCount=" + totalCount +
                ", vouchersMoney=" + vouchersMoney +
                ", itemList=" + itemList +
                '}';
    }
}
