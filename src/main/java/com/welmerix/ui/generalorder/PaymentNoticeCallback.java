/*
 * After a payment action succeeds, marks the payment record list for reload, reloads the account
 * balance and reloads the payment notice. Failures get only the base ApiRequestCallback handling.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderPaymentStatus;
import com.welmerix.dto.DtoResult;
import com.welmerix.e.BalanceManager;

class PaymentNoticeCallback extends ApiRequestCallback<DtoGeneralOrderPaymentStatus> {
    final PaymentNoticeActivity activity;
    PaymentNoticeCallback(PaymentNoticeActivity paymentNoticeActivity, Context activity) {
        super(activity);
        this.activity = paymentNoticeActivity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        // PaymentRecordActivity checks this static flag in onResume and reloads from page one when
        // it is set.
        PaymentRecordActivity.refreshOnResume=true;//刷新付款记录列表
        BalanceManager.getInstance().loadBalance(context);
        activity.loadPaymentNotice();//刷新付款通知
    }
}
