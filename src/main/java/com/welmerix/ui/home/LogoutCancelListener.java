/*
 * Handles the cancel button of the logout dialog: it only closes the message dialog, so the user
 * stays logged in and the settings activity stays open.
 */
package com.welmerix.ui.home;

import android.view.View;

import com.welmerix.util.DialogUtils;

/**
 * 注销登录取消
 */
class LogoutCancelListener implements View.OnClickListener {

    final UserSettingActivity activity;

    LogoutCancelListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
    }
}
