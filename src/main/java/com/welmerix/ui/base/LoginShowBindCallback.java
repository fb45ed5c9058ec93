/*
 * On success, reveals the login screen's verification area and sets the activity's loginMode to 1.
 */
package com.welmerix.ui.base;

import android.content.Context;
import android.view.View;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

class LoginShowBindCallback extends ApiRequestCallback {
    final LoginActivity activity;

    LoginShowBindCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        activity.verificationLayout.setVisibility(View.VISIBLE);
        activity.loginMode = 1;
    }
}
