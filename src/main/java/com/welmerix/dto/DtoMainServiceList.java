/*
 * Response listing custom menu entries with an int total. Each entry is an EntityCustomMenuList,
 * and the common status comes from DtoResult.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityCustomMenuList;

import java.util.List;

/**
 * Abstract description:自定义菜单数据列表Dto
 */
public class DtoMainServiceList extends DtoResult<DtoMainServiceList> {
    public int totalCount;		//总数

    public List<EntityCustomMenuList> itemList;		//数据列表

    @Override
    public String toString() {
        return "DtoMainServiceList{" +
                "totalCount=" + totalCount +
                ", itemList=" + itemList +
                '}';
    }
}
