/*
 * When the sendPayAccount request made by BankRemitSendListener succeeds, shows a success toast on
 * that listener's activity; the listener is kept here only to reach that activity.
 */
package com.welmerix.ui.account;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

/**
 * 发送申请
 */
class BankRemitSendCallback extends ApiRequestCallback {

    final BankRemitSendListener sender;

    BankRemitSendCallback(BankRemitSendListener sender, Context context) {
        super(context);
        this.sender = sender;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        sender.activity.showShortToast("发送成功");
    }

}
