/*
 * Click listener whose only effect is closing the message dialog shown through DialogUtils.
 */
package com.welmerix.ui.home;

import android.view.View;

import com.welmerix.util.DialogUtils;

/**
 * 点击后只关闭消息对话框
 */
class AccountClearClickListener implements View.OnClickListener {

    final PersonActivity activity;

    AccountClearClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing the dialog is the whole action, and nothing on the activity is touched.
        DialogUtils.closeMessageDialog();
    }
}
