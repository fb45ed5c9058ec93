/*
 * Completes email verification. Marks the cached user info as verified with the activity's
 * address, stores the address and state 1 in preferences, flags the settings screen for refresh,
 * then closes every activity.
 */
package com.welmerix.ui.home;

import android.content.Context;

import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityUserInfo;

/**
 * 验证Email回调
 */
class VerifyEmailCallback extends ApiRequestCallback {
    final PersonSetEmailActivity activity;

    VerifyEmailCallback(PersonSetEmailActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        UserSettingActivity.needRefresh = true;

        EntityUserInfo entityUserInfo = UserInfoCache.getInstance().queryUserInfo();
        // Without a cached user only the preference writes happen, and they store the same address
        // the cache would hold.
        if (entityUserInfo != null) {
            entityUserInfo.emailCheck = true;
            entityUserInfo.email = activity.email;
            UserInfoCache.getInstance().saveUserInfo(entityUserInfo);
        }
        BaseApplication.preferences.setEmail(activity.email);
        BaseApplication.preferences.setEmailState(1);

        activity.showShortToast("验证成功");

        BaseApplication.finishAllActivities();
    }
}
