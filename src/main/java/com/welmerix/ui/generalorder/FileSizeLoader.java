/*
 * Background task that resolves the file length for the download screen, then posts
 * DownloadViewUpdater to the UI thread to show it. An empty or "0" fileSize triggers a remote size
 * lookup on this thread. Otherwise the string is parsed, and a value that fails to parse becomes 0
 * after being logged and reported.
 */
package com.welmerix.ui.generalorder;

import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.base.BaseActivity;
import com.welmerix.util.AppFileUtils;

/**
 * 文件大小获取
 * */


class FileSizeLoader implements Runnable {
    final DownloadAndSeeDetailActivity activity;

    FileSizeLoader(DownloadAndSeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取文件大小
        if (TextUtils.isEmpty(activity.fileSize) || TextUtils.equals(activity.fileSize, "0")) {
            activity.fileLength = AppFileUtils.getRemoteFileSize(activity.filePath);
        } else {
            try {
                activity.fileLength = Long.parseLong(activity.fileSize);
            } catch (Exception e) {
                activity.fileLength = 0;
                MLog.e("DownloadAndSeeDetailActivity", "setDataInfo" + e.toString());
                MobclickAgent.reportError(BaseActivity.context, "TAG=下载预览文件页面 setSize " + e);
            }
        }
        // Posted only after fileLength is set on every branch, so the updater reads the final
        // value.
        activity.runOnUiThread(new DownloadViewUpdater(this));
    }
}
