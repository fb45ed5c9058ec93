/*
 * Click handler on the record list's message dialog. It closes the dialog first, then opens a
 * conversation through ConversationLauncher with the record list activity as the context.
 */
package com.welmerix.ui.account;

import android.view.View;

import com.welmerix.ui.counselor.ConversationLauncher;
import com.welmerix.util.DialogUtils;

/**
 * 跳转至会话界面
 */
class RecordListCounselorListener implements View.OnClickListener {

    final AccountRecordListActivity activity;

    RecordListCounselorListener(AccountRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
        ConversationLauncher.getInstance().openConversation(activity);
    }

}
