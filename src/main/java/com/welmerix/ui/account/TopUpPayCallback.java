/*
 * Passes the DtoGeneral loaded by the top-up payment request straight to
 * AccountTopUpActivity.sendWeChatPayRequest, with no processing here. Failures keep
 * ApiRequestCallback's default handling, since onFailureResult is not overridden.
 */
package com.welmerix.ui.account;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;

/**
 * 第三方获取支付参数
 */
class TopUpPayCallback extends ApiRequestCallback<DtoGeneral> {

    final AccountTopUpActivity activity;

    TopUpPayCallback(AccountTopUpActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoGeneral dto = (DtoGeneral)result.dataObject;
        activity.sendWeChatPayRequest(dto);
    }

}
