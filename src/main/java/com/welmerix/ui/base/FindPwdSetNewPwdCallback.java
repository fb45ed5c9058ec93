/*
 * After a new password is saved, this callback either returns RESULT_OK to a caller that came from
 * the WeChat binding screen, or logs in at once with the phone number and new password, reporting
 * to the activity's handler.
 */
package com.welmerix.ui.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.ui.bind_third_platform.WeChatLoginManager;

class FindPwdSetNewPwdCallback extends ApiRequestCallback {
    final FindPwdSetNewPwdActivity activity;

    FindPwdSetNewPwdCallback(FindPwdSetNewPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        // The early return keeps the binding flow from also starting a login.
        if (activity.sourceTag != null) {
            if (TextUtils.equals(activity.sourceTag,
                    "微信绑定界面")) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
        }
        WeChatLoginManager.getInstance().login(activity. phoneNumber,
                activity.password, "", 0, context, activity.handler, true, false);
    }
}
