/*
 * Callback for the request that sends a phone-binding verification code; on success it only tells
 * the user with a short toast.
 */
package com.welmerix.ui.home;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

/**
 * 绑定手机，发送验证码
 */
class BindPhoneCodeCallback extends ApiRequestCallback {
    final PersonBindPhoneActivity activity;

    BindPhoneCodeCallback(PersonBindPhoneActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        activity.showShortToast("验证码已发送成功，请稍后");
    }
}
