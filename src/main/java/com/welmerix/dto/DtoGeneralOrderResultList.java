/*
 * Response listing the service results of a general order. The total is a String, so it must be
 * parsed before it is compared with the size of itemList.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityGeneralOrderResultList;

import java.util.List;

/**
 * Abstract description:获取普通订单服务成果列表Dto
 */
public class DtoGeneralOrderResultList extends DtoResult<DtoGeneralOrderResultList>{
    public String totalCount;		//总个数
    public List<EntityGeneralOrderResultList> itemList;		//订单服务成果列表

    @Override
    public String toString() {
        return "DtoGeneralOrderResultList{" +
                "totalCount=" + totalCount +
                ", itemList=" + itemList +
                '}';
    }
}
