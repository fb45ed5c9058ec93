/*
 * Response for a general order's daily payment records. A count and four money totals sit beside
 * the record list: amount due, refund due, paid and refunded.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityGeneralOrderPaymentRecordList;

import java.util.List;

/**
 * Abstract description:日常缴费记录明细列表Dto
 */
public class DtoGeneralOrderPaymentRecordList extends DtoResult<DtoGeneralOrderPaymentRecordList>{
    public String totalCount;		//结果总个数
    /**
     * All the totals are Strings, so they must be parsed before any arithmetic, and null means the
     * value was not supplied.
     */
    public String payTotalMoney;		//应缴总额
    public String refundTotalMoney;		//应退总额
    public String payPaidMoney;		//已缴总额
    public String refundPaidMoney;		//已退总额
    public List<EntityGeneralOrderPaymentRecordList> itemList;		//其它列表集合

    @Override
    public String toString() {
        return "DtoGeneralOrderPaymentRecordList{" +
                "totalCount='" + totalCount + '\'' +
                ", payTotalMoney='" + payTotalMoney + '\'' +
                ", refundTotalMoney='" + refundTotalMoney + '\'' +
                ", payPaidMoney='" + payPaidMoney + '\'' +
                ", refundPaidMoney='" + refundPaidMoney + '\'' +
                ", itemList=" + itemList +
                '}';
    }
}
