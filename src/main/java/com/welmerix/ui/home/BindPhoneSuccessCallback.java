/*
 * On a successful bind, records the new phone number as verified in the cached user info and in
 * preferences, flags the settings screen for refresh and closes every activity.
 */
package com.welmerix.ui.home;

import android.content.Context;

import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityUserInfo;

/**
 * 绑定成功
 */
class BindPhoneSuccessCallback extends ApiRequestCallback<DtoGeneral> {
    final PersonBindPhoneActivity activity;

    BindPhoneSuccessCallback(PersonBindPhoneActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        UserSettingActivity.needRefresh = true;
        EntityUserInfo entityUserInfo = UserInfoCache.getInstance().queryUserInfo();
        // The cache is updated only when a user record exists, while the preference write below
        // runs either way.
        if (entityUserInfo != null) {
            entityUserInfo.mobileCheck = true;
            entityUserInfo.mobilePhone = activity.phoneNumber;
            UserInfoCache.getInstance().saveUserInfo(entityUserInfo);
        }
        BaseApplication.preferences.setMobilePhone(activity.phoneNumber);
        activity.showShortToast("绑定成功");
        // This runs last, after the toast is queued and all storage is written.
        BaseApplication.finishAllActivities();
    }
}
