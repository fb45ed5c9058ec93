/*
 * Response carrying a general order's settlement detail, meaning the unpaid reason and status
 * image, in item, under the DtoResult status.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityGeneralOrderPaymentDetail;

/**
 * Abstract description:获取普通订单结清信息（即未缴纳原因及状态图片）响应Dto
 */
public class DtoGeneralOrderPaymentDetail extends DtoResult<DtoGeneralOrderPaymentDetail>{
    public EntityGeneralOrderPaymentDetail item;

    @Override
    public String toString() {
        return "EntityGeneralOrderPaymentDetail{" +
                "item=" + item +
                '}';
    }
}
