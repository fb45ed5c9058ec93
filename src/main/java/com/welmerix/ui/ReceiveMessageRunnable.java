/*
 * Runnable that delivers a received push message. It clears BaseApplication.isNotificationEnabled
 * first, then passes the message to PushJumpUtils with the static MainActivity.mainActivity as
 * host, not the activity field.
 */
package com.welmerix.ui;

import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityXGReceiveMessage;
import com.welmerix.receive.PushJumpUtils;

class ReceiveMessageRunnable implements Runnable {
    final MainActivity activity;
    final EntityXGReceiveMessage message;

    ReceiveMessageRunnable(MainActivity activity, EntityXGReceiveMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        BaseApplication.isNotificationEnabled = false;
        PushJumpUtils.getInstance().jumpByMessage(MainActivity.mainActivity, message);
    }
}
