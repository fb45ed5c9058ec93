/*
 * Updates the download screen's button, progress bar and progress text as a file download moves
 * along. At start it shows the total size, or an unavailable state for a zero-length file. During
 * the download it shows a percentage. Success and error both hide the progress bar and show the
 * button again with a new label.
 */
package com.welmerix.ui.generalorder;

import android.view.View;

import com.welmerix.base.BaseActivity;
import com.welmerix.callback.ResultCallback;
import com.welmerix.constants.StoragePaths;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.AppFileUtils;

import java.io.File;

class DownloadProgressCallback extends ResultCallback<File> {
    private final DownloadAndSeeDetailActivity activity;

    DownloadProgressCallback(DownloadAndSeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        // A recorded length of zero means there is nothing to fetch, so the button takes the
        // progress bar's place with an orange unavailable label, and the size text is skipped.
        if (activity.fileLength == 0) {
            activity.btnDownload.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            activity.btnDownload.setText("该文件暂不可操作");
            activity.btnDownload.setTextColor(activity.orangeColor);
            activity.textProgress.setText("");
            return;
        }
        activity.textProgress.setText("下载中: 0/" + AppFileUtils.formatFileSize(activity.fileLength));
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // Skips the update when the total is zero or negative, so no percentage is computed from
        // it.
        if (total <= 0) {
            return;
        }
        // For example, 512 of 2048 bytes gives 0.25 * 100 = 25, shown as "25/100" and set as the
        // bar's progress.
        int percent = (int) (current / (double) total * 100);
        activity.textProgress.setText("下载中: " + percent + "/" + 100);
        activity.progressBar.setProgress(percent);
    }

    @Override
    public void onSuccess(File result) {
        DialogUtils.showShortToast(BaseActivity.context, "文件已保存在：" + StoragePaths.CACHE_DIR);
        activity.btnDownload.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.btnDownload.setText("使用其他应用打开");
        activity.textProgress.setText("");
    }

    /**
     * On error the button shows the same unavailable label as a zero-length file, but its text
     * colour is left as it is.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.btnDownload.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.btnDownload.setText("该文件暂不可操作");
        activity.textProgress.setText("");
    }

}
