/*
 * Callback for the phone-binding request that keeps the PersonBindPhoneActivity it belongs to.
 */
package com.welmerix.ui.home;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;

/**
 * 绑定手机号
 */
class BindPhoneCallback extends ApiRequestCallback<DtoGeneral> {
    final PersonBindPhoneActivity activity;

    BindPhoneCallback(PersonBindPhoneActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * The success handler has an empty body, so a successful response causes no change from this
     * class.
     */
    @Override
    public void onSuccessResult(DtoResult result) {
    }
}
