/*
 * Response for a page of questions and answers. The total is a long, and itemList holds the page's
 * EntityQuestionList entries.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityQuestionList;

import java.util.List;

/**
 * Abstract description:问答列表Dto
 */
public class DtoQuestionList extends DtoResult<DtoQuestionList>{

    public long totalCount;

    public List<EntityQuestionList> itemList;

    @Override
    public String toString() {
        return "DtoQuestionList{" +
                "totalCount=" + totalCount +
                ", itemList=" + itemList +
                '}';
    }
}
