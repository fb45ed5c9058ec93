/*
 * Response for a page of general orders. totalCount is a String and must be parsed before numeric
 * use, and it may exceed the size of itemList.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityGeneralOrderList;

import java.util.List;

/**
 * Abstract description:普通订单列表响应Dto
 */
public class DtoGeneralOrderList extends DtoResult<DtoGeneralOrderList>{
    public String totalCount;		//总量
    public List<EntityGeneralOrderList> itemList;		//列表集合

    @Override
    public String toString() {
        return "DtoGeneralOrderList{" +
                "totalCount=" + totalCount +
                ", itemList=" + itemList +
                '}';
    }
}
