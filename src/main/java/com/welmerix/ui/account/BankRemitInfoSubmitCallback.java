/*
 * On a successful remittance info submission, shows a success toast and then finishes
 * AccountBankRemittanceInfoActivity. Failures keep ApiRequestCallback's default handling, since
 * onFailureResult is not overridden.
 */
package com.welmerix.ui.account;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

/**
 * 申请提交
 */
class BankRemitInfoSubmitCallback extends ApiRequestCallback {

    final AccountBankRemittanceInfoActivity activity;

    BankRemitInfoSubmitCallback(AccountBankRemittanceInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        activity.showShortToast("提交成功");
        activity.finish();
    }

}
