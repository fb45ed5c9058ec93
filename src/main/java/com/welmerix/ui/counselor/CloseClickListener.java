/*
 * Click listener that only closes the message dialog through DialogUtils; the activity it holds is
 * never read in onClick.
 */
package com.welmerix.ui.counselor;

import android.view.View;

import com.welmerix.util.DialogUtils;

class CloseClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    CloseClickListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
    }
}
