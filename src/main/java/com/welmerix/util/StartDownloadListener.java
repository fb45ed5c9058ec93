/*
 * Update-now button for the forced prompt: starts the download first, then closes the message
 * dialog.
 */
package com.welmerix.util;

import android.view.View;

/**
 * 提示强制更新对话框“马上更新”按钮监听
 * 
 */
class StartDownloadListener implements View.OnClickListener
{
    final UpdateChecker updater;

    StartDownloadListener(UpdateChecker view)
    {
        this.updater = view;
    }

    @Override
    public void onClick(View v)
    {
        updater.startDownload();
        DialogViewsUtils.closeMessageDialog();
    }
}
