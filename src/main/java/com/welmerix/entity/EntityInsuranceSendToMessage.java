/*
 * Collects one month's contribution figures for a form detail view: two city labels, three bases,
 * and totals split by person and enterprise for insurance and housing fund, plus tax. The class
 * neither computes nor checks the totals, so totalPayment is not guaranteed to equal the sum of
 * its parts; each figure is stored exactly as supplied. All amounts are doubles, so rounding to
 * cents is left to whoever fills or shows it.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * 功能描述：每月的缴纳基数对应到表单详情页面
 *
 */
public class EntityInsuranceSendToMessage implements Serializable {

    //要交戴社保城市
    /* 示例 北京'*/
    public String insuredCity;

    //户籍所在地
    /*示例 北京户籍'*/
    public String householdCity;

    //五险基数
    public double insuranceBase;

    //公基数
    public double fundBase;

    //个人税务基数
    public double personTaxBase;

    //本月缴费盒价额总和(含台账管理费)
    public double totalPayment;

    //个人总缴费
    public double totalPersonPayment;

    //单位总缴费
    public double totalEnterprisePayment;

    //五险总缴费
    public double totalInsurancePayment;

    //五险个人总缴费
    public double totalInsurancePersonPayment;

    //五险单位总缴费
    public double totalInsuranceEnterprisePayment;

    //总公积金缴纳总额
    public double totalFundPayment;

    //总公积金个人缴纳总额
    public double totalFundPersonPayment;

    //总公积金单位缴纳总额
    public double totalFundEnterprisePayment;

    //缴纳个税
    public double itPayment;


    @Override
    public String toString() {
        // Doubles print via Double.toString, so 2500 shows as 2500.0 and 12000000 shows as 1.2E7.
        return "EntityInsuranceSendToMessage{" +
                "insuredCity='" + insuredCity + '\'' +
                ", householdCity='" + householdCity + '\'' +
                ", insuranceBase=" + insuranceBase +
                ", fundBase=" + fundBase +
                ", personTaxBase=" + personTaxBase +
                ", totalPayment=" + totalPayment +
                ", totalPersonPayment=" + totalPersonPayment +
                ", totalEnterprisePayment=" + totalEnterprisePayment +
                ", totalInsurancePayment=" + totalInsurancePayment +
                ", totalInsurancePersonPayment=" + totalInsurancePersonPayment +
                ", totalInsuranceEnterprisePayment=" + totalInsuranceEnterprisePayment +
                ", totalFundPayment=" + totalFundPayment +
                ", totalFundPersonPayment=" + totalFundPersonPayment +
                ", totalFundEnterprisePayment=" + totalFundEnterprisePayment +
                ", itPayment=" + itPayment +
                '}';
    }
}
