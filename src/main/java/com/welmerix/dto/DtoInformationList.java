/*
 * Response for a page of consultation and rights items. totalCount here is an int, unlike the
 * String counts in the order list responses.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityInformationList;

import java.util.List;

/**
 * Abstract description:获取咨询权益列表响应Dto
 */
public class DtoInformationList extends DtoResult<DtoInformationList> {

    //数据列表
    public List<EntityInformationList> itemList;
    public int totalCount;		//总个数

    @Override
    public String toString() {
        return "DtoInformationList{" +
                "totalCount=" + totalCount +
                ", itemList=" + itemList +
                '}';
    }
}
