/*
 * Response to adding a general order: the created order arrives in item, beside the status fields
 * inherited from DtoResult.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityGeneralOrder;

/**
 * Abstract description:添加普通订单响应Dto
 */
public class DtoAddGeneralOrder extends DtoResult<DtoAddGeneralOrder>{
    public EntityGeneralOrder item;

    @Override
    public String toString() {
        return "DtoAddGeneralOrder{" +
                "item=" + item +
                '}';
    }
}
