/*
 * Callback for the request that sends an email verification code; success is reported only with a
 * short toast on PersonSetEmailActivity.
 */
package com.welmerix.ui.home;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

/**
 * 获取Email验证码回调
 */
class EmailCodeCallback extends ApiRequestCallback {
    final PersonSetEmailActivity activity;

    EmailCodeCallback(PersonSetEmailActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        activity.showShortToast("验证码已发送成功，请稍后");
    }
}
