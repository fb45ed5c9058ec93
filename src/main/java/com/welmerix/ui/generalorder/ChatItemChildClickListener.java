/*
 * Handles taps on buttons inside chat rows of the service record detail screen. It looks up the
 * adapter message at the given position, takes its payload, and picks an action from the tapped
 * view's id. The payment and refund detail buttons open the payment notice screen for the
 * message's payment id, along with the activity's token type.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
import android.view.View;

import com.welmerix.R;
import com.welmerix.adapter.PositionClickListener;
import com.welmerix.base.BaseActivity;
import com.welmerix.ui.counselor.ChatMessage;
import com.welmerix.ui.message.GpayMessage;
import com.welmerix.ui.message.GrefundMessage;
import com.welmerix.ui.message.GresultMessage;

class ChatItemChildClickListener extends PositionClickListener {

    final GeneralServiceRecordDetailActivity activity;

    ChatItemChildClickListener(GeneralServiceRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClick(int position, View view) {
        // The position is used as the adapter index as given, unlike the item click listeners,
        // which subtract one.
        ChatMessage msg = activity.messageAdapter.getMessage(position);
        // vv stays null when the row has no message or no wrapped message, so every case below
        // does nothing for such rows.
        com.github.welveria.convert.Value vv = null;
        if (msg != null && msg.message != null) {
            vv = msg.message.msg;
        }
        switch (view.getId()) {
            case R.id.btnClickToSeeDetail: {
                if (vv != null && vv instanceof GpayMessage) {
                    GpayMessage v = (GpayMessage) vv;
                    activity.startActivity(new Intent(BaseActivity.context, PaymentNoticeActivity.class)
                            .putExtra("paymentId", v.paymentId).putExtra("tokenType", activity.tokenType));
                }
                break;
            }
            case R.id.btnClickToSeeDetailRefund: {
                if (vv != null && vv instanceof GrefundMessage) {
                    GrefundMessage v = (GrefundMessage) vv;
                    activity.startActivity(new Intent(BaseActivity.context, PaymentNoticeActivity.class)
                            .putExtra("paymentId", v.paymentId)
                            .putExtra("tokenType", activity.tokenType));
                }
                break;
            }
            case R.id.btnCheck: {
                if (vv != null && vv instanceof GresultMessage) {
                    GresultMessage v = (GresultMessage) vv;
                }
                break;
            }
        }
    }

}
