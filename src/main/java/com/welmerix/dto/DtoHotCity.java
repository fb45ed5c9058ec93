/*
 * Response with a list of hot cities as EntityCity items, under the common DtoResult status.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityCity;

import java.util.List;

/**
 * Abstract description:热门城市Dto
 */
public class DtoHotCity extends DtoResult<DtoHotCity>{

    public List<EntityCity> itemList;

    @Override
    public String toString() {
        return "DtoHotCity{" +
                "itemList=" + itemList +
                '}';
    }
}
