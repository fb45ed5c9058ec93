/*
 * Response listing question types. The total is a long, and itemList holds the
 * EntityQuestionTypeList entries.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityQuestionTypeList;

import java.util.List;

/**
 * Abstract description:问题类型列表Dto
 */
public class DtoQuestionTypeList extends DtoResult<DtoQuestionTypeList>{

    public long totalCount;

    public List<EntityQuestionTypeList> itemList;

    @Override
    public String toString() {
        return "DtoQuestionTypeList{" +
                "totalCount=" + totalCount +
                ", itemList=" + itemList +
                '}';
    }
}
