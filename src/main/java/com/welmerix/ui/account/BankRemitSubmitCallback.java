/*
 * When the sendPayAccount request made by BankRemitSubmitListener succeeds, shows a success toast
 * on that listener's activity; the listener reference serves only to reach that activity.
 */
package com.welmerix.ui.account;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

/**
 * 申请提交
 */
class BankRemitSubmitCallback extends ApiRequestCallback {

    final BankRemitSubmitListener sender;

    BankRemitSubmitCallback(BankRemitSubmitListener sender, Context context) {
        super(context);
        this.sender = sender;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        sender.activity.showShortToast("发送成功");
    }

}
