/*
 * Confirms the close action from the message dialog: it closes the dialog, then asks the server to
 * set the order status with code 1 and hands the reply to CloseOrderCallback.
 */
package com.welmerix.ui.generalorder;

import android.view.View;

import com.welmerix.network.OrderApi;
import com.welmerix.util.DialogUtils;

/**
 * 关闭订单
 */
class CloseOrderClickListener implements View.OnClickListener {
    final RecordDetailController owner;

    CloseOrderClickListener(RecordDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
        OrderApi.getInstance().modifyOrderStatus(owner.activity.orderId, 1, new CloseOrderCallback(this, owner.activity));
    }
}
