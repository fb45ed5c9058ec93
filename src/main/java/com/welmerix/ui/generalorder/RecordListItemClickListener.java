/*
 * Opens the service record conversation for the tapped order in the record list, passing the
 * order's chat id and order id to the conversation launcher.
 */
package com.welmerix.ui.generalorder;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityGeneralOrderList;
import com.welmerix.ui.counselor.ConversationLauncher;

class RecordListItemClickListener implements AdapterView.OnItemClickListener {

    final GeneralServiceRecordListActivity activity;

    RecordListItemClickListener(GeneralServiceRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        int length = activity.recordItems.size();
        // Positions 0 and length + 1 fall outside the items and are ignored. With 3 items,
        // positions 1 to 3 map to indices 0 to 2.
        if (position != 0 && position != length + 1) {
            EntityGeneralOrderList order = activity.recordItems.get(position - 1);
            ConversationLauncher.getInstance().openServiceRecord(BaseActivity.context, order.chatId, order.orderId);
        }
    }
}
