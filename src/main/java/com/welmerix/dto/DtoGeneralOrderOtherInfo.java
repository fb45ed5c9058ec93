/*
 * Response carrying other information for a general order. It is held in item as an
 * EntityGeneralMessageInfo, under the common status.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityGeneralMessageInfo;

/**
 * Abstract description:普通订单其它信息获取响应Dto
 */
public class DtoGeneralOrderOtherInfo extends DtoResult<DtoGeneralOrderOtherInfo>{
    public EntityGeneralMessageInfo item;

    @Override
    public String toString() {
        return "DtoGeneralOrderOtherInfo{" +
                "item=" + item +
                '}';
    }
}
