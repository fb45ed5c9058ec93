/*
 * Checks the first banner of the red-packet activity response against ActivityDateCache. When
 * isNeedShow allows it, records that banner with today's day and the current member ID, then opens
 * ActivityFromSkyActivity with the full banner list. Failures and empty responses end in an empty
 * onFailureResult that does not call the base class, so nothing is shown for them.
 */
package com.welmerix.ui.home;

import android.content.Context;
import android.content.Intent;

import com.dxl.utils.utils.DateUtils;
import com.dxl.utils.utils.ListUtils;
import com.welmerix.cache.ActivityDateCache;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoRedPackageBanner;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityActivityDateAndId;
import com.welmerix.entity.EntityRedPackageBanner;
import com.welmerix.ui.activity.ActivityFromSkyActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 红包活动横幅请求的回调，需要显示时打开活动页面
 */
class RedPackageBannerCallback extends ApiRequestCallback<DtoRedPackageBanner> {
    final HomeFragment fragment;

    RedPackageBannerCallback(HomeFragment homeFragment, Context context) {
        super(context);
        this.fragment = homeFragment;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoRedPackageBanner dataObject = (DtoRedPackageBanner) result.dataObject;
        if (dataObject != null && !ListUtils.isEmpty(dataObject.activityList)) {
            List<EntityRedPackageBanner> entityRedPackageBannerList = dataObject.activityList;
            EntityRedPackageBanner entityRedPackageBanner = entityRedPackageBannerList.get(0);
            // Only the first banner's ID decides; the others travel along in the extra without
            // being checked.
            if (ActivityDateCache.getInstance().isNeedShow(1, entityRedPackageBanner.ID)) {
                int userId = UserInfoCache.getInstance().getUserMemberId();
                // The record is saved before the activity starts, under the same type 1 used in
                // the check above.
                ActivityDateCache.getInstance().saveActivity(new EntityActivityDateAndId(1, DateUtils.getDay(), entityRedPackageBanner.ID, userId));
                fragment.startActivity(new Intent(context, ActivityFromSkyActivity.class)
                        .putExtra("entity1", (Serializable) entityRedPackageBannerList));
            }
        } else {
            onFailureResult(result);
        }
    }

    @Override
    public void onFailureResult(DtoResult result) {
    }
}
