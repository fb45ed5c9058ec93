/*
 * Defines one fee rule: code, subject, ratio, which base it applies to, and discount text.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityPaymentFeeConfig implements Serializable {

    /**
     * Not labeled elsewhere in this class.
     */
    public String feeCode;
    //费用科目名称
    public String feeSubject;
    //费用科目比例
    public double feeRatio;
    //变量
    //1.无限制
    //2.基数金额(社保)
    //3.基数金额(住房)
    //4.基数金额(公基数)
    //5.基数金额(台账)
    public int feeVariable;
    //优惠活动
    public String discountInfo;

    @Override
    public String toString() {
        // discountInfo is printed unquoted, unlike the other Strings.
        return "EntityPaymentFeeConfig{" +
                "feeCode='" + feeCode + '\'' +
                ", feeSubject='" + feeSubject + '\'' +
                ", feeRatio=" + feeRatio +
                ", feeVariable=" + feeVariable +
                ", discountInfo=" + discountInfo +
                '}';
    }
}
