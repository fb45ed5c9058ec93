/*
 * Handles the SMS-code request from RegisterActivity. Success shows the masked number in the
 * prompt, reveals the verification layout and sets verifyStep to 1. Failure shows the server
 * message or a fixed busy toast.
 */
package com.welmerix.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.DialogUtils;

class SmsCodeCallback extends ApiRequestCallback {
    final RegisterActivity activity;

    SmsCodeCallback(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        // Keeps characters 1–4 and 9–11, so 13812345678 becomes 1381****678; these indices need a
        // number of at least 11 characters.
        String phoneNumberHidden = activity.phoneNumber.substring(0, 4)
                + "****" + activity.phoneNumber.substring(8, 11);
        activity.promptText.setText("“已使用" + phoneNumberHidden + "”为您注册\n验证码已发送，请查收");
        activity.verifyLayout.setVisibility(View.VISIBLE);
        activity.verifyStep = 1;
        activity.alreadyRegisteredText.setVisibility(View.GONE);
    }

    @Override
    public void onFailureResult(DtoResult dtoResult) {
        if (dtoResult != null) {
            if (TextUtils.equals(dtoResult.errcode, "27")) {
                // For code "27" the message goes into the prompt instead of a toast, with
                // full-width and ASCII commas turned into line breaks.
                activity.promptText.setText(dtoResult.errmsg.replace("，", "\n").replace(",", "\n"));
            } else if (TextUtils.equals(dtoResult.errcode, "100")) {
                DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
            } else if (!TextUtils.equals(dtoResult.errcode, "0")) {
                DialogUtils.showLongToast(context, dtoResult.errmsg);
            }
        } else {
            DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
        }
    }
}
