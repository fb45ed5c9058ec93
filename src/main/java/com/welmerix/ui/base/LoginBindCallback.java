/*
 * When the bind request succeeds, logs in with the username and password held by the login
 * activity, passing an empty token and type 0 and sending the results to that activity's handler.
 */
package com.welmerix.ui.base;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;
import com.welmerix.ui.bind_third_platform.WeChatLoginManager;

class LoginBindCallback extends ApiRequestCallback<DtoGeneral> {
    final LoginActivity activity;

    LoginBindCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        WeChatLoginManager.getInstance().login(activity.username,
                activity.password, "", 0, context, activity.handler, true, false);
    }
}
