/*
 * Click handler for the record list's message dialog; it only closes that dialog through
 * DialogUtils and takes no other action.
 */
package com.welmerix.ui.account;

import android.view.View;

import com.welmerix.util.DialogUtils;

/**
 * 取消监听器
 */
class RecordListClickListener implements View.OnClickListener {

    final AccountRecordListActivity activity;

    RecordListClickListener(AccountRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
    }

}
