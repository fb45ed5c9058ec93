/*
 * Click listener that passes every click on its view to the WeChatBindActivity it was created
 * with, calling navigateToMain.
 */
package com.welmerix.ui.bind_third_platform;

import android.view.View;

class WeChatBindClickListener implements View.OnClickListener {
    final WeChatBindActivity activity;

    WeChatBindClickListener(WeChatBindActivity weChatBindActivity) {
        this.activity = weChatBindActivity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateToMain();
    }
}
