/*
 * Handles the register-check reply for BindRegisterActivity: success requests an SMS code for the
 * stored phone number, and failures are sorted by errcode.
 */
package com.welmerix.ui.bind_third_platform;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.DialogUtils;

class RegisterCheckCallback extends ApiRequestCallback<DtoGeneral> {

    RegisterCheckCallback(BindRegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final BindRegisterActivity activity;

    @Override
    public void onSuccessResult(DtoResult result) {
        // 直接请求发送验证码
        activity.requestSmsCode(activity.phoneNumber);
    }

    @Override
    public void onFailureResult(DtoResult result) {
        if (result != null) {
            // Code 100 and a null result show the same busy toast. Codes 18 and 2 go on to the SMS
            // request just as a success does. Code 0 shows nothing, and any other code shows the
            // server's errmsg.
            if (result.errcode.equals("100")) {
                DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
            } else if (result.errcode.equals("18") || result.errcode.equals("2")) {
                // 直接请求发送验证码
                activity.requestSmsCode(activity.phoneNumber);
            } else if (!result.errcode.equals("0")) {
                // 提示错误信息
                DialogUtils.showLongToast(context, result.errmsg);
            }
        } else {
            DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
        }
    }
}
