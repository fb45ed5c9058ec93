/*
 * Response carrying one general order's full detail in item, under the common DtoResult status
 * fields.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityGeneralOrderDetail;

/**
 * Abstract description:普通订单详情响应DTO
 */
public class DtoGeneralOrderDetail extends DtoResult<DtoGeneralOrderDetail>{
    public EntityGeneralOrderDetail item;

    @Override
    public String toString() {
        return "DtoGeneralOrderDetail{" +
                "item=" + item +
                '}';
    }
}
