/*
 * Response with the red packet home page banner list. The list field is named activityList rather
 * than itemList.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityRedPackageBanner;

import java.util.List;

/**
 * Abstract description:获取红包主页广告支招列表Dto
 */
public class DtoRedPackageBanner extends DtoResult<DtoRedPackageBanner>{

    public List<EntityRedPackageBanner> activityList;

    @Override
    public String toString() {
        return "DtoRedPackageBanner{" +
                "activityList=" + activityList +
                '}';
    }
}
