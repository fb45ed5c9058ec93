/*
 * Response carrying a general order's query conditions in item, under the common DtoResult status.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityGeneralOrderDes;

/**
 *
 * Abstract description：普通订单查询条件响应Dto
 */
public class DtoGeneralOrderDes extends DtoResult<DtoGeneralOrderDes> {
    public EntityGeneralOrderDes item;

    @Override
    public String toString() {
        return "DtoGeneralOrderDes{" +
                "item=" + item +
                '}';
    }
}
