/*
 * Confirms the delete action from the message dialog: it closes the dialog, then asks the server
 * to set the order status with code 2 and hands the reply to DeleteOrderCallback.
 */
package com.welmerix.ui.generalorder;

import android.view.View;

import com.welmerix.network.OrderApi;
import com.welmerix.util.DialogUtils;

/**
 * 删除订单
 *
 */
class DeleteOrderClickListener implements View.OnClickListener {
    final RecordDetailController owner;

    DeleteOrderClickListener(RecordDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
        OrderApi.getInstance().modifyOrderStatus(
                owner.activity.orderId, 2, new DeleteOrderCallback(this, owner.activity));
    }
}
