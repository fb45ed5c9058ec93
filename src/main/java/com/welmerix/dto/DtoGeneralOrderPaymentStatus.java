/*
 * Response carrying a general order's settlement status, meaning whether it is permanently settled
 * plus a status image, in item, under the DtoResult status.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityGeneralOrderPaymentStatus;

/**
 * Abstract description:获取普通订单结清状态（即是否永久结清及结清状态图片）响应Dto
 */
public class DtoGeneralOrderPaymentStatus extends DtoResult<DtoGeneralOrderPaymentStatus>{
    public EntityGeneralOrderPaymentStatus item;

    @Override
    public String toString() {
        return "DtoGeneralOrderPaymentStatus{" +
                "item=" + item +
                '}';
    }
}
