/*
 * Opens the service chat for the order tapped in OrderListFragment's list.
 */
package com.welmerix.ui.generalorder;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.base.BaseFragment;
import com.welmerix.entity.EntityGeneralOrderList;
import com.welmerix.ui.counselor.ConversationLauncher;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment fragment;
    OrderListItemClickListener(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes entityGeneralOrderList directly, with none of the header offset
        // used in MyOrderItemClickListener.
        EntityGeneralOrderList orderList = fragment.entityGeneralOrderList.get(position);
        // When the order carries a userChat, that chat's id is used; otherwise the order's own
        // chatId is sent.
        if(orderList.userChat != null){
            ConversationLauncher.getInstance().openServiceRecord(BaseFragment.mActivity, orderList.userChat.chatId, orderList.orderId);
        }else {
            ConversationLauncher.getInstance().openServiceRecord(BaseFragment.mActivity, orderList.chatId, orderList.orderId);
        }
    }
}
