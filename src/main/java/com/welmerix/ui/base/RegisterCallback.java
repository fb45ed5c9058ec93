/*
 * Handles the registration request from RegisterActivity. On success, and on some failure codes,
 * it goes on to request an SMS code for the activity's phone number; otherwise it shows a toast.
 */
package com.welmerix.ui.base;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.DialogUtils;

class RegisterCallback extends ApiRequestCallback<DtoGeneral> {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        // 请求短信验证码
        activity.requestSmsCode(activity.phoneNumber);
    }

    @Override
    public void onFailureResult(DtoResult dtoResult) {
        if (dtoResult != null) {
            // Codes "18" and "2" continue to the SMS step just as success does. Code "100" or a
            // null result shows a fixed busy message, code "0" shows nothing, and any other code
            // shows the server's errmsg.
            if (dtoResult.errcode.equals("100")) {
                DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
            } else if (dtoResult.errcode.equals("18")
                    || dtoResult.errcode.equals("2")) {
                activity.requestSmsCode(activity.phoneNumber);
            } else if (!dtoResult.errcode.equals("0")) {
                DialogUtils.showLongToast(context, dtoResult.errmsg);
            }
        } else {
            DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
        }
    }
}
