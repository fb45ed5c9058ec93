/*
 * Opens PaymentNoticeActivity for the payment record tapped in PaymentRecordActivity's list,
 * passing that record's paymentId.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityGeneralOrderPaymentRecordList;

class PaymentRecordItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentRecordActivity activity;
    PaymentRecordItemClickListener(PaymentRecordActivity paymentRecordActivity) {
        activity = paymentRecordActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i = activity.records.size();
        // Positions are one ahead of records. With 2 records, positions 1 and 2 open indices 0 and
        // 1, while positions 0 and 3 open nothing.
        if (position == 0 || position == ++i){
            //触发刷新
        }else{
            EntityGeneralOrderPaymentRecordList record = activity.records.get(position-1);
            activity.startActivity(new Intent(BaseActivity.context, PaymentNoticeActivity.class)
                    .putExtra("paymentId", record.paymentId));
        }
    }
}
