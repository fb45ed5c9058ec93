/*
 * Once the user confirms in the message dialog, it sends a cancellation request for the current
 * order as a communication message and hands the reply to ApplyCancelCallback.
 */
package com.welmerix.ui.generalorder;

import android.view.View;

import com.welmerix.network.OrderApi;
import com.welmerix.util.DialogUtils;

class ApplyCancelClickListener implements View.OnClickListener {
    final RecordDetailController owner;

    ApplyCancelClickListener(RecordDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The confirmation dialog is closed before the request starts.
        DialogUtils.closeMessageDialog();
        OrderApi.getInstance().addCommunicationContent(owner.activity.orderId, "申请取消订单", new ApplyCancelCallback(this, owner.activity));
    }
}
