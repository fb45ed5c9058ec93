/*
 * API callback created for StartActivity. onSuccessResult and onFailureResult have empty bodies,
 * so neither success nor failure of the request causes any action here.
 */
package com.welmerix.ui;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

class StartResultCallback extends ApiRequestCallback {
    final StartActivity activity;

    StartResultCallback(StartActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
    }

    @Override
    public void onFailureResult(DtoResult result) {
    }
}
