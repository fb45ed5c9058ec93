/*
 * Runs on the UI thread after FileSizeLoader has set fileLength, and refreshes the download screen
 * from the activity's remark, fileLength and local cache state. The size line shows the remark,
 * the formatted size, or both. The button then offers a download when the file is not cached, or
 * opening with another app when it is. Both branches end by showing the preview.
 */
package com.welmerix.ui.generalorder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.util.AppFileUtils;

/**
 * 文件下载状态更新
 * */


class DownloadViewUpdater implements Runnable {
    final FileSizeLoader task;

    DownloadViewUpdater(FileSizeLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Worked cases: remark "A" with length 2048 shows "A", a space, then the formatted 2048;
        // an empty remark with length 0 hides the line entirely.
        if (TextUtils.isEmpty(task.activity.remark) && task.activity.fileLength == 0) {
            task.activity.textTimeAndSize.setVisibility(View.GONE);
        } else {
            task.activity.textTimeAndSize.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(task.activity.remark)) {
                task.activity.textTimeAndSize.setText(AppFileUtils.formatFileSize(task.activity.fileLength));
            } else {
                if (task.activity.fileLength == 0) {
                    task.activity.textTimeAndSize.setText(task.activity.remark);
                } else {
                    task.activity.textTimeAndSize.setText(task.activity.remark + " " + AppFileUtils.formatFileSize(task.activity.fileLength));
                }
            }
        }

        // Only the not-cached branch resets the button background and white text colour; the
        // cached branch changes only the label.
        if (!AppFileUtils.isCached(task.activity.filePath, task.activity.fileExtension)) {
            task.activity.btnDownload.setVisibility(View.VISIBLE);
            task.activity.progressBar.setVisibility(View.GONE);
            task.activity.btnDownload.setText("下载文件");
            task.activity.btnDownload.setBackgroundResource(task.activity.backgroundRes);
            task.activity.btnDownload.setTextColor(ContextCompat.getColor(BaseActivity.context, R.color.white));
            task.activity.showPreview();
        } else {
            // A cached file whose length resolved to 0 gets a not-operable notice instead of the
            // open-with-another-app label.
            if (task.activity.fileLength == 0) {
                task.activity.btnDownload.setText("该文件暂不可操作");
            } else {
                task.activity.btnDownload.setText("用其他应用打开");
            }
            task.activity.btnDownload.setVisibility(View.VISIBLE);
            task.activity.progressBar.setVisibility(View.GONE);
            task.activity.showPreview();
        }
    }
}
