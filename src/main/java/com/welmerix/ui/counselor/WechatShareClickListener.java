/*
 * Click handler that calls a library helper with the activity and an app id string, invokes c on
 * the result, and then closes the message dialog.
 */
package com.welmerix.ui.counselor;

import android.view.View;

import com.welmerix.util.DialogUtils;

class WechatShareClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    WechatShareClickListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public void onClick(View v) {
        com.tencent.a.a.f.e.a(this.activity.conversationActivity, "YOUR_WECHAT_APP_ID").c();
        DialogUtils.closeMessageDialog();
    }
}
