/*
 * Callback for the device-binding request sent after login. It overrides onStarted with an empty
 * body and only logs the result, success or failure, under the tag "NetworkUserAccount".
 */
package com.welmerix.ui.base;

import android.content.Context;

import com.dxl.utils.utils.MLog;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

final class UserAccountLogCallback extends ApiRequestCallback {
    UserAccountLogCallback(Context context) {
        super(context);
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        MLog.i("NetworkUserAccount", "onSuccessResult dtoResult = " + dtoResult);
    }

    @Override
    public void onFailureResult(DtoResult dtoResult) {
        MLog.i("NetworkUserAccount", "onFailureResult dtoResult = " + dtoResult);
    }
}
