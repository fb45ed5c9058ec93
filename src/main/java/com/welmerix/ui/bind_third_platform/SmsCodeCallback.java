/*
 * Reports the outcome of the register SMS-code request on BindRegisterActivity's prompt line or as
 * toasts.
 */
package com.welmerix.ui.bind_third_platform;

import android.content.Context;
import android.text.TextUtils;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.DialogUtils;

// 请求验证码回调
class SmsCodeCallback extends ApiRequestCallback {

    SmsCodeCallback(BindRegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final BindRegisterActivity activity;

    /**
     * The prompt masks activity.phoneNumber by keeping characters 0–3 and 8–10, so it needs at
     * least 11 characters; for 13812345678 it shows 1381****678.
     */
    @Override
    public void onSuccessResult(DtoResult result) {
        // 设置提示文字
        String prompt = activity.phoneNumber.substring(0, 4) + "****" + activity.phoneNumber.substring(8, 11);
        activity.promptText.setText("“已使用" + prompt + "”为您注册\n验证码已发送，请查收");
    }

    @Override
    public void onFailureResult(DtoResult result) {
        if (result != null) {
            // Code 27's errmsg goes to the prompt line with each Chinese or ASCII comma turned
            // into a line break. Code 100 and a null result show the busy toast, 0 shows nothing,
            // and other codes show their errmsg.
            if (TextUtils.equals(result.errcode, "27")) {
                // 提示信息格式转换
                activity.promptText.setText(result.errmsg.replace("，", "\n").replace(",", "\n"));
            } else if (TextUtils.equals(result.errcode, "100")) {
                DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
            } else if (!TextUtils.equals(result.errcode, "0")) {
                // 提示错误信息
                DialogUtils.showLongToast(context, result.errmsg);
            }
        } else {
            DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
        }
    }
}
