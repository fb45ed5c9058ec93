/*
 * Update-now button for the optional prompt: closes the message dialog, then starts the download.
 */
package com.welmerix.util;

import android.view.View;

/**
 * 提示更新页面,“马上更新”按钮监听
 */
class UpdateNowListener implements View.OnClickListener
{
    final UpdateChecker updater;

    UpdateNowListener(UpdateChecker view)
    {
        this.updater = view;
    }

    @Override
    public void onClick(View v)
    {
        DialogViewsUtils.closeMessageDialog();
        updater.startDownload();
    }
}
