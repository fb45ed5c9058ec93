/*
 * Opens the service chat for the order row tapped in MyOrderListActivity.
 */
package com.welmerix.ui.generalorder;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityGeneralOrderList;
import com.welmerix.ui.counselor.ConversationLauncher;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderListActivity activity;
    MyOrderItemClickListener(MyOrderListActivity myOrderListActivity) {
        activity = myOrderListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i = activity.orderItems.size();
        // List positions are one ahead of orderItems. With 3 orders, positions 1 to 3 read indices
        // 0 to 2, while position 0 and position 4 (size plus one) open nothing. The pre-increment
        // only computes size plus one, and i is not read again.
        if (position == 0 || position == ++i){
            //触发刷新
        }else{
            EntityGeneralOrderList orderList = activity.orderItems.get(position-1);
            String chatId = orderList.chatId;
            String orderId = orderList.orderId;
            ConversationLauncher.getInstance().openServiceRecord(BaseActivity.context, chatId, orderId);
        }
    }
}
