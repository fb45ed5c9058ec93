/*
 * Holds one insurance category's bases, amounts and ratios as doubles, plus a 0 or 1 marker
 * showing whether the row was filled from city data. No amount is computed here; each value is
 * stored as delivered.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * enterpriseRatio is only present once data is completed, so it stays 0.0 until then.
 */
public class EntityInsurance implements Serializable {

    //分类编号
    public int categoryValue;
    //分类名称
    public String categoryName;
    //社保账号
    public double securityNumber;
    //个人基数
    public double personalBase;
    //单位基数
    public double enterpriseBase;
    //个人缴纳金额
    public double personalPayment;
    //台账缴纳金额
    public double personPayment;
    /**
     * Kept as a raw double; the class does not fix whether it is a fraction or a percentage.
     */
    public double personalRatio;
    /**
     * Separate from personalPayment and personPayment; none of these are derived from the others
     * here.
     */
    public double enterprisePayment;
    //企业比例(完善数据后才会出现,默认是不会获取这个字段的)
    public double enterpriseRatio;
    //企业缴纳土豆
    public double enterpriseVariable;
    //个人缴纳土豆
    public double personalVariable;
    //表示是否是从和城市列表中获取了数据
    //0 默认值,表示不是
    //1 表示是,是则对应页面中显示
    public int fromPerResidenceProperty;

    @Override
    public String toString() {
        // Labels its output InsuranceInfo rather than the class name, and quotes even numeric
        // fields, so a base of 5000 prints as '5000.0'.
        return "InsuranceInfo{" +
                "categoryValue='" + categoryValue + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", securityNumber='" + securityNumber + '\'' +
                ", personalBase='" + personalBase + '\'' +
                ", enterpriseBase='" + enterpriseBase + '\'' +
                ", personalPayment='" + personalPayment + '\'' +
                ", personPayment='" + personPayment + '\'' +
                ", personalRatio='" + personalRatio + '\'' +
                ", enterprisePayment='" + enterprisePayment + '\'' +
                ", enterpriseRatio='" + enterpriseRatio + '\'' +
                ", enterpriseVariable='" + enterpriseVariable + '\'' +
                ", personalVariable='" + personalVariable + '\'' +
                ", fromPerResidenceProperty='" + fromPerResidenceProperty + '\'' +
                '}';
    }

}
