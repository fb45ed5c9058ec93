/*
 * Handles the confirm button of the logout dialog: closes the dialog, logs out through the
 * application instance, then finishes the settings activity it was built with.
 */
package com.welmerix.ui.home;

import android.view.View;

import com.welmerix.base.BaseApplication;
import com.welmerix.util.DialogUtils;

/**
 * 注销登录确认
 */
class LogoutConfirmListener implements View.OnClickListener {

    final UserSettingActivity activity;

    LogoutConfirmListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();

        BaseApplication.instance.logout();
        activity.finish();
    }
}
