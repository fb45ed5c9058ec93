/*
 * After the user name is set, writes it to the cached user info when one exists and to preferences
 * in any case, flags the settings screen for refresh and closes the activity.
 */
package com.welmerix.ui.home;

import android.content.Context;

import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityUserInfo;

/**
 * 设置用户名的回调
 */
class SetUserNameCallback extends ApiRequestCallback {
    final PersonSetUserNameActivity activity;

    SetUserNameCallback(PersonSetUserNameActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {

        activity.showShortToast("设置成功，您可以使用用户名登录啦");
        EntityUserInfo entityUserInfo = UserInfoCache.getInstance().queryUserInfo();
        if (entityUserInfo != null) {
            entityUserInfo.accountName = activity.userName;
            UserInfoCache.getInstance().saveUserInfo(entityUserInfo);
        }
        // The preference write does not depend on the cached record, so the name is kept even when
        // no user info is cached.
        BaseApplication.preferences.setAccountName(activity.userName);
        UserSettingActivity.needRefresh = true;
        activity.finish();
    }
}
