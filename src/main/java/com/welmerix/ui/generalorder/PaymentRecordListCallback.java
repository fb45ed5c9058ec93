package com.welmerix.ui.generalorder;

import android.content.Context;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.NumberUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderPaymentRecordList;
import com.welmerix.dto.DtoResult;

/**
 * Handles the payment-record list response for PaymentRecordActivity and fills in the two total
 * fields.
 */
class PaymentRecordListCallback extends ApiRequestCallback<DtoGeneralOrderPaymentRecordList> {
    final PaymentRecordActivity activity;

    PaymentRecordListCallback(PaymentRecordActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void onSuccessResult(DtoResult ret) {
        activity.response = (DtoGeneralOrderPaymentRecordList) ret.dataObject;

        // A successful call with a null body or an empty itemList is treated as a failure, so on
        // page 1 the totals show "0.0".
        if(activity.response!=null&&!ListUtils.isEmpty(activity.response.itemList)){
            activity.showLoadSuccess();
            // Amount paid minus amount refunded. Each value goes through omit2DotAfterNumber
            // before the subtraction.
            activity.totalPaid.setText("￥"+ NumberUtils.formatFloatNumber(NumberUtils.omit2DotAfterNumber(activity.response.payPaidMoney)-NumberUtils.omit2DotAfterNumber(activity.response.refundPaidMoney)));
            activity.totalNeedPayment.setText("￥"+activity.response.payTotalMoney);
        } else {
            onFailureResult(ret);
        }
    }

    @Override
    public void onFailureResult(DtoResult ret) {
        super.onFailureResult(ret);
        activity.showLoadFailure();
        // The failure text has no "￥" prefix, unlike the success text. A later page keeps the
        // totals that page 1 showed.
        if (activity.pageIndex == 1) {
            activity.totalPaid.setText("0.0");
            activity.totalNeedPayment.setText("0.0");
        }
    }
}
