/*
 * Wallet overview response: an account id, the total balance, the shared amount and shared month
 * count, the deposit balance, a total count and the list of account entries. Money values are
 * doubles and counts are ints, so all of them default to zero when absent.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityMoneyAccountItem;

import java.util.List;

/**
 * Abstract description:钱包，余额概览，资金账户列表响应模型
 */
public class DtoMoneyAccount extends DtoResult<DtoMoneyAccount> {

    public int accountId;		//资金账户ID
    public double balance;		//当前总额
    public double currorcextMoney;		//共享金额
    public int currorcextMonth;		//共享月数
    public double depositBalance;		//保证金余额
    public int totalCount;		//总个数
    /**
     * False by default, so a response that leaves this out is treated as needing no second
     * confirmation.
     */
    public boolean isNeedConfirm;		//是否需要二次确认
    public List<EntityMoneyAccountItem> itemList;		//钱包，余额概览，资金账户列表

    @Override
    public String toString() {
        return "DtoMoneyAccount{" +
                "accountId=" + accountId +
                ", balance=" + balance +
                ", currorcextMoney=" + currorcextMoney +
                ", currorcextMonth=" + currorcextMonth +
                ", depositBalance=" + depositBalance +
                ", totalCount=" + totalCount +
                ", isNeedConfirm=" + isNeedConfirm +
                ", itemList=" + itemList +
                '}';
    }
}
