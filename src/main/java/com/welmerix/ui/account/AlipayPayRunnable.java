/*
 * Runs an Alipay payment for a prepared order string and hands the outcome back to
 * AccountTopUpActivity.
 */
package com.welmerix.ui.account;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付线程
 */
class AlipayPayRunnable implements Runnable {

    final AccountTopUpActivity activity;
    final String orderInfo;

    AlipayPayRunnable(AccountTopUpActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask payTask = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = payTask.payV2(orderInfo, true);
        // payV2 blocks until the payment ends, so its result map is posted through
        // activity.handler with what = 1 instead of touching views from this thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

}
