/*
 * Opens the cost details page for a tapped transaction record and passes the record as entity1.
 */
package com.welmerix.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityMoneyAccountItem;

/**
 * 点击交易记录查看费用明细
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final AccountTradeRecordActivity activity;

    RecordItemClickListener(AccountTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳过列表头部和底部
        if (position != 0 && position != activity.accountItems.size() + 1) {
            // Positions are shifted by the header: with 3 records, positions 1 to 3 read indices 0
            // to 2, and position 4, the footer, is skipped.
            EntityMoneyAccountItem item = this.activity.accountItems.get(position - 1);
            activity.startActivity(new Intent(BaseActivity.context, AccountCostDetailsActivity.class).putExtra("entity1", item));
        }
    }
}
