/*
 * Completes a platform-binding request for the registration screen by logging in automatically
 * with the phone number and password already held on RegisterActivity, with results going to that
 * activity's handler.
 */
package com.welmerix.ui.base;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;
import com.welmerix.ui.bind_third_platform.WeChatLoginManager;

class BindPlatformCallback extends ApiRequestCallback<DtoGeneral> {
    /**
     * Source of the phone number, password and handler used for the automatic login.
     */
    final RegisterActivity activity;

    BindPlatformCallback(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        // 自动登录
        WeChatLoginManager wxManager = WeChatLoginManager.getInstance();
        wxManager.login(activity.phoneNumber, activity.password, "", 0,
                context, activity.handler, false, false);
    }
}
