/*
 * After the email address is set, stores it in the cached user info as unverified, sets the
 * preference email state to 0 and flags the settings screen for refresh.
 */
package com.welmerix.ui.home;

import android.content.Context;
import android.view.View;

import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.util.DialogUtils;

/**
 * 设置Email回调
 */
class SetEmailCallback extends ApiRequestCallback {
    final PersonSetEmailActivity activity;

    SetEmailCallback(PersonSetEmailActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DialogUtils.showShortToast(context, "设置成功");
        EntityUserInfo entityUserInfo = UserInfoCache.getInstance().queryUserInfo();
        if (entityUserInfo != null) {
            entityUserInfo.emailCheck = false;
            entityUserInfo.email = activity.email;
            UserInfoCache.getInstance().saveUserInfo(entityUserInfo);
        }
        BaseApplication.preferences.setEmailState(0);
        UserSettingActivity.needRefresh = true;

        // Instead of finishing, the activity moves to step 1 and reveals the code input;
        // VerifyEmailCallback later marks the address verified with state 1.
        activity.verifyStep = 1;
        activity.securityCodeLayout.setVisibility(View.VISIBLE);
    }
}
