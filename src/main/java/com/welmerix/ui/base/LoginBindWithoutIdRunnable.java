/*
 * Runs a login with an empty username and password, relying instead on the savedToken and
 * savedType kept on the login activity, and reports to that activity's handler.
 */
package com.welmerix.ui.base;

import com.welmerix.base.BaseActivity;
import com.welmerix.ui.bind_third_platform.WeChatLoginManager;

class LoginBindWithoutIdRunnable implements Runnable{
    final LoginActivity activity;

    LoginBindWithoutIdRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WeChatLoginManager.getInstance().login("", "",
                activity.savedToken, activity.savedType, BaseActivity.context,
                activity.handler, true, false);
    }
}
