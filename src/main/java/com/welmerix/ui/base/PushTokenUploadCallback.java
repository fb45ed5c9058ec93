/*
 * Receives the result of the device-token upload started by PushRegisterCallback. Both success and
 * failure are ignored, so the outcome of the upload is never shown.
 */
package com.welmerix.ui.base;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

class PushTokenUploadCallback extends ApiRequestCallback {
    final PushRegisterCallback activity;

    PushTokenUploadCallback(PushRegisterCallback activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {

    }

    @Override
    public void onFailureResult(DtoResult dtoResult) {

    }
}
