package com.welmerix.ui.bind_third_platform;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;

// 注册验证码校验回调
class BindVerifyCallback extends ApiRequestCallback<DtoGeneral> {
    final BindRegisterActivity activity;

    BindVerifyCallback(BindRegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * The code is right: log in to the new account; its 99 binds the WeChat identity.
     */
    @Override
    public void onSuccessResult(DtoResult result) {
        WeChatLoginManager.getInstance().login(activity.phoneNumber, activity.password, "", 0,
                context, activity.handler, true, false);
    }
}
