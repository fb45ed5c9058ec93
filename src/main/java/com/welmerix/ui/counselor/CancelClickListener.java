/*
 * Click listener that closes the message dialog through DialogUtils; the stored activity reference
 * is kept but never read by onClick.
 */
package com.welmerix.ui.counselor;

import android.view.View;

import com.welmerix.util.DialogUtils;

class CancelClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    CancelClickListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
    }
}
