/*
 * Builds a complete Alipay order string from the signing response and starts the payment thread
 * with it.
 */
package com.welmerix.ui.account;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;
import com.welmerix.network.RechargeApi;

import java.net.URLEncoder;

/**
 * 获取签名参数
 */
class TopUpSignCallback extends ApiRequestCallback<DtoGeneral> {

    final AccountTopUpActivity activity;

    TopUpSignCallback(AccountTopUpActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoGeneral dto = (DtoGeneral)result.dataObject;
        activity.orderNumber = dto.sign;
        activity.payParams = dto.source;
        // The sign, held in orderNumber, is URL-encoded and then quoted after &sign=. So source
        // a=1 with sign x+y becomes a=1&sign="x%2By"& followed by RechargeApi.getSignType().
        activity.orderNumber = URLEncoder.encode(activity.orderNumber);
        activity.payParams = activity.payParams + "&sign=\"" + activity.orderNumber + "\""
                + "&" + RechargeApi.getSignType();
        // 完整的符合支付宝参数规范的订单信息
        activity.startPayThread(activity.payParams);
    }

}
