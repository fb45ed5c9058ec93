/*
 * Exit button for the forced-update prompt: finishes the checker's activity, reports the process
 * kill to analytics, then exits the process.
 */
package com.welmerix.util;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 提示强制更新对话框“退出程序”按钮监听
 * 
 */
class ExitAppListener implements View.OnClickListener
{
    final UpdateChecker updater;

    ExitAppListener(UpdateChecker view)
    {
        this.updater = view;
    }

    @Override
    public void onClick(View v)
    {
        updater.activity.finish();

        // 加入友盟方法，强制杀死程序时
        MobclickAgent.onKillProcess(updater.activity);
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());

    }
}
