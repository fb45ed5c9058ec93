/*
 * Response carrying a general order's cancel flag information in item, beside the inherited
 * DtoResult status.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityGeneralOrderCanCancel;

/**
 * Abstract description:普通订单中退单标志获取响应Dto
 */
public class DtoGeneralOrderCanCancel extends DtoResult<DtoGeneralOrderCanCancel>{
    public EntityGeneralOrderCanCancel item;

    @Override
    public String toString() {
        return "DtoGeneralOrderCanCancel{" +
                "item=" + item +
                '}';
    }
}
