/*
 * Opens the chat of a tapped order on the introduce screen. The list view has one extra item
 * before the orders and one after them, so adapter positions are one ahead of orderList indexes.
 */
package com.welmerix.ui.generalorder;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityGeneralOrderList;
import com.welmerix.ui.counselor.ConversationLauncher;

/**
 * 订单列表项点击监听
 * */


class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final GeneralServiceIntroduceActivity activity;

    OrderItemClickListener(GeneralServiceIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 orders, positions 0 and 4 are ignored, and position 2 opens orderList.get(1).
        if (position == 0 || position == activity.orderList.size() + 1) {
            // 首尾两项不是订单，不处理
        } else {
            EntityGeneralOrderList order = activity.orderList.get(position - 1);
            ConversationLauncher.getInstance().openServiceRecord(BaseActivity.context, order.chatId, order.orderId);
        }
    }
}
