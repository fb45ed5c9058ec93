/*
 * Handles the "No" choice of the change-binding dialog: it closes the shared message dialog and
 * leaves through WeChatBindActivity.navigateToMain.
 */
package com.welmerix.ui.bind_third_platform;

import android.view.View;

import com.welmerix.util.DialogUtils;

class CancelBindListener implements View.OnClickListener {

    CancelBindListener(WeChatBindActivity activity) {
        this.activity = activity;
    }

    final WeChatBindActivity activity;

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
        activity.navigateToMain();
    }
}
