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
     * Empty, so a passed code check causes no navigation or message from this class.
     */
    @Override
    public void onSuccessResult(DtoResult result) {
    }
}
