/*
 * Runs the same username-and-password login as the bind callback, but as a Runnable that uses the
 * static BaseActivity.context in place of a callback context.
 */
package com.welmerix.ui.base;

import com.welmerix.base.BaseActivity;
import com.welmerix.ui.bind_third_platform.WeChatLoginManager;

class LoginBindRunnable implements Runnable {
    final LoginActivity activity;

    LoginBindRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WeChatLoginManager.getInstance().login(activity.username, activity.password,
                "", 0, BaseActivity.context, activity.handler, true, false);
    }
}
