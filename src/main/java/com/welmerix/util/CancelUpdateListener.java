/*
 * Reacts when the forced-update prompt is cancelled: it clears the checker's shown flag and, if no
 * download has begun, ends the app.
 */
package com.welmerix.util;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

/**
 * 强制更新的确认提示对话框,监听“取消”事件
 * 
 * @see UpdateChecker#whetherMustUpdate
 */
class CancelUpdateListener implements DialogInterface.OnCancelListener
{
    final UpdateChecker updater;

    CancelUpdateListener(UpdateChecker view)
    {
        this.updater = view;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // 取消强制更新对话框时，如未开始下载则退出程序
        updater.updateDialogShown = false;// 取消强更时对话框即消失,回复此标记
        // While a download is running the app stays alive so the download can finish and install.
        if (!updater.downloading)
        {
            // 加入友盟方法，强制杀死程序时
            MobclickAgent.onKillProcess(updater.activity);
            updater.activity.finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
