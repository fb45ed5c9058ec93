/*
 * Button handler for the download dialog. After the download finishes it launches the installer;
 * before that, it only hides the dialog, and only when retryEnabled is set and the update is not
 * forced.
 */
package com.welmerix.util;

import android.view.View;

/**
 * 下载进度通知对话框点击Listener,实现:下载完成时点击安装程序 ,程序运行中进行下载时点击隐藏对话框.
 * 
 * @see DialogViewsUtils#showProgressDialogWithViews
 * @see UpdateChecker#showDownloadDialog
 */
class ProgressDialogClickListener implements View.OnClickListener
{
    /**
     * Receives the dialog's cancelable flag from showDownloadDialog.
     */
    final boolean retryEnabled;
    final UpdateChecker owner;

    ProgressDialogClickListener(UpdateChecker owner, boolean retryEnabled)
    {
        this.retryEnabled = retryEnabled;
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.downloadFinished)
            owner.installApk();// 下载完成则点击启动安装
        else if (retryEnabled)
        {
            if (!owner.needForceUpdate)
                DialogViewsUtils.closeProgressDialog();// 正在下载则点击隐藏对话框
        }
    }
}
