/*
 * Result of a payment base calculation: one double for the individual tax base, plus two
 * EntityInsurance lists, one for social security items and one for housing fund items. The
 * inherited DtoResult status tells whether the values are valid.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityInsurance;

import java.util.List;

/**
 * Abstract description:缴费基数Dto
 */
public class DtoCalcPayLine extends DtoResult<DtoCalcPayLine>{

    public double itPayment;		//个税缴费基数
    public List<EntityInsurance> siList;		//社会保障
    public List<EntityInsurance> afList; // 公积金基数

    @Override
    public String toString() {
        return "DtoCalcPayLine{" +
                "itPayment=" + itPayment +
                ", siList=" + siList +
                ", afList=" + afList +
                '}';
    }
}
