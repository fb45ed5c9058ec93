/*
 * Response listing the business types of a funds account as EntityMoneyAccountType items, under
 * the common DtoResult status.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityMoneyAccountType;

import java.util.List;

/**
 * Abstract description:钱包，余额概览，资金账户业务类型响应模型
 */

public class DtoMoneyAccountType extends DtoResult<DtoMoneyAccountType> {
    public List<EntityMoneyAccountType> itemList;		//业务类型集合

    @Override
    public String toString() {
        return "DtoMoneyAccountType{" +
                "itemList=" + itemList +
                '}';
    }
}
