/*
 * Confirm action for logging out: closes the message dialog, logs out through the application
 * instance, then finishes PersonActivity.
 */
package com.welmerix.ui.home;

import android.view.View;

import com.welmerix.base.BaseApplication;
import com.welmerix.util.DialogUtils;

/**
 * 退出系统点击
 */
class LogoutClickListener implements View.OnClickListener {

    final PersonActivity activity;

    LogoutClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
        BaseApplication.instance.logout();
        // Finishing comes last, so the logout has already run when the screen closes.
        activity.finish();
    }
}
