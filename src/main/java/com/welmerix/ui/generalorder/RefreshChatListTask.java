/*
 * Runnable that rebuilds the chat list from OrderListFragment's orders through getChatMsgList and
 * refreshes the fragment's chat adapter with that result.
 */
package com.welmerix.ui.generalorder;

import com.welmerix.entity.EntityGeneralOrderList;

import java.util.List;

class RefreshChatListTask implements Runnable {
    final OrderListFragment fragment;

    RefreshChatListTask(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public void run() {
        List<EntityGeneralOrderList> allOrderList = fragment.getChatMsgList(fragment.entityGeneralOrderList);
        fragment.generalOrderChatListAdapter.refresh(allOrderList);
    }
}
