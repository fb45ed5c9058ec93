/*
 * Once the password-recovery SMS request succeeds, confirms to the user with a short toast that
 * the code was sent.
 */
package com.welmerix.ui.base;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

class FindPwdSendSmsCallback extends ApiRequestCallback {
    final FindPwdSendSMSActivity activity;

    FindPwdSendSmsCallback(FindPwdSendSMSActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
		activity.showShortToast("验证码已发送成功，请稍后");
    }

}
