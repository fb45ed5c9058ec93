/*
 * Wraps a single payment status string so it can be received or passed as one Serializable object.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * 功能描述：订单支付状态
 *
 */
public class EntityGeneralOrderPaymentStatus implements Serializable {

    public String paymentStatus;

    @Override
    public String toString() {
        return "EntityGeneralOrderPaymentStatus{" +
                "paymentStatus='" + paymentStatus + '\'' +
                '}';
    }
}
