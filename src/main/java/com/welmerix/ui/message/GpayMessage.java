/*
 * Chat content for a payment message, registered as "gpay" in MessageTypes. getValues adds the
 * four fields to the base map, and setValues reads the same keys back. The key strings in both
 * methods must stay identical, or a value written by one is lost by the other.
 */
package com.welmerix.ui.message;

import java.util.Map;
import java.util.Objects;

import com.github.welveria.xchat.content.ContentBase;
import com.github.welveria.xchat.content.ContentUtils;

/**
 * 支付消息
 */

public class GpayMessage extends ContentBase {

    /**
     * totalMoney : 支付消息金额
     * totalName : 支付消息名称
     * paymentId : 支付消息Id
     */
    // 支付消息金额
    public String totalMoney;
    // 支付消息名称
    public String totalName;
    public int status;
    // 支付消息Id
    public String paymentId;

    public GpayMessage() {
    }

    @Override
    public Map<String, Object> getValues() {
        // The base map is filled first, so a base entry under one of these four keys would be
        // overwritten here.
        Map<String, Object> vs = super.getValues();
        vs.put("totalMoney", this.totalMoney);
        vs.put("totalName", this.totalName);
        vs.put("status", this.status);
        vs.put("paymentId", this.paymentId);
        return vs;
    }

    @Override
    public void setValues(Map<String, Object> vs) {
        super.setValues(vs);
        // A missing totalMoney, totalName or paymentId entry leaves the field null.
        this.totalMoney = Objects.toString(vs.get("totalMoney"), null);
        this.totalName = Objects.toString(vs.get("totalName"), null);
        // -1 is the default given to ContentUtils.toInt, so a status that cannot be read shows up
        // as -1.
        this.status = ContentUtils.toInt(vs.get("status"), -1);
        this.paymentId = Objects.toString(vs.get("paymentId"), null);
    }
}
