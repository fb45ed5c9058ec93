/*
 * Handles the "Yes" choice of the change-binding dialog: it closes the dialog and asks
 * WeChatLoginManager to bind the current WeChat identity, using WeChatBindActivity's handler and
 * wechatUserInfo.
 */
package com.welmerix.ui.bind_third_platform;

import android.view.View;

import com.welmerix.util.DialogUtils;

class ChangeBindListener implements View.OnClickListener {

    ChangeBindListener(WeChatBindActivity activity) {
        this.activity = activity;
    }

    final WeChatBindActivity activity;

    @Override
    public void onClick(View v) {
        // 绑定账号
        DialogUtils.closeMessageDialog();
        // 绑定当前微信账号,结果通过handler回调
        WeChatLoginManager.getInstance().bindWeChat(activity.handler, activity.wechatUserInfo, false);
    }
}
