/*
 * Decides where StartActivity goes next. If needLogin is set, it opens LoginActivity with needJump
 * true. Otherwise it tries an automatic login through WeChatLoginManager with saved credentials,
 * preferring account and password over a saved third-party platform ID. It opens MainActivity
 * directly only when neither can be used.
 */
package com.welmerix.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.dxl.utils.utils.HardwareStateCheck;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.ui.base.LoginActivity;
import com.welmerix.ui.bind_third_platform.WeChatLoginManager;

class StartNavigationRunnable implements Runnable {
    final StartActivity activity;

    StartNavigationRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.needLogin) {
            LoginActivity.pendingIntent = new Intent(BaseActivity.context, MainActivity.class);
            this.activity.startActivityToIntent((new Intent(BaseActivity.context, LoginActivity.class)).putExtra("needJump", true).
                    putExtra("acTag", "开始页面"));
        } else {
            Intent mainIntent = new Intent(BaseActivity.context, MainActivity.class);
            String account = BaseApplication.preferences.getLoginAccount();
            String password = BaseApplication.preferences.getLoginPassword();
            String thirdPlatformId = BaseApplication.preferences.getThirdPlatformId();
            int thirdPlatformType = BaseApplication.preferences.getThirdPlatformType();
            // Both automatic-login branches also need an internet connection. Offline, control
            // falls through to opening MainActivity even when credentials are saved. These
            // branches launch nothing themselves; they pass StartActivity's handler to the login
            // call.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && HardwareStateCheck.isConnectInternet(BaseActivity.context)) {
                WeChatLoginManager.getInstance().login(account, password, "", 0, BaseActivity.context,
                        this.activity.handler, false, false);
            } else if (!TextUtils.isEmpty(thirdPlatformId) && thirdPlatformType != 0 && HardwareStateCheck.isConnectInternet(BaseActivity.context)) {
                // A third-party login needs both a non-empty ID and a non-zero platform type.
                // Account and password are passed empty here.
                WeChatLoginManager.getInstance().login("", "", thirdPlatformId, thirdPlatformType, BaseActivity.context,
                        this.activity.handler, false, false);
            } else {
                // mainIntent is only launched on this path, for example when nothing is saved or
                // the device is offline.
                this.activity.startActivityToIntent(mainIntent);
            }
        }
    }
}
