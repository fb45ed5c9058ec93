/*
 * Applies a tapped account type as the transaction filter. It restarts paging, stores the type,
 * marks it as selected in the grid and reloads the records, then closes the panel with the button
 * set back to 筛选.
 */
package com.welmerix.ui.account;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.entity.EntityMoneyAccountType;

/**
 * 账户类型筛选点击事件
 */
class TypeFilterClickListener implements AdapterView.OnItemClickListener {


    final AccountTradeRecordActivity activity;

    TypeFilterClickListener(AccountTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Page goes back to 1 before loadRecords, so the filtered list starts from its first page.
        activity.page = 1;
        activity.titleBar.setRightBtnText("筛选");
        // The grid has no header, so position indexes accountTypes directly.
        EntityMoneyAccountType type = this.activity.accountTypes.get(position);
        activity.accountType = type.accountType;
        activity.typeAdapter.setSelectedIndex(position);
        activity.typeAdapter.notifyDataSetChanged();
        activity.loadRecords();
        activity.typeSelectLayout.setVisibility(View.GONE);
    }
}
