package com.welmerix.util;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.dxl.utils.utils.MLog;
import com.welmerix.constants.StoragePaths;

import java.io.File;

/**
 * 后台下载：交给系统下载器，通知栏显示进度；下载完成的广播由 BroadcastForwarder 转给 handleBroadcast，
 * 成功则打开文件，失败则提示。
 */
public class FileDownloader {

    private final Context context;
    private final DownloadManager downloadManager;
    private BroadcastForwarder receiver;
    private long downloadId = -1;

    public FileDownloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 开始下载，文件保存到下载目录下的 fileName
     */
    public void download(String url, String fileName) {
        File dir = new File(StoragePaths.DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(new File(dir, fileName)));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadId = downloadManager.enqueue(request);

        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                MLog.e("FileDownloader", "unregisterReceiver" + e.toString());
            }
        }
        receiver = new BroadcastForwarder(this);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * 下载完成广播：本次下载结束后注销接收器，成功则打开文件
     */
    void handleBroadcast() {
        DownloadQuery query = new DownloadQuery(downloadManager);
        int status = query.getStatus(downloadId);
        if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) {
            return;// 不是本次下载的结束广播
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            MLog.e("FileDownloader", "unregisterReceiver" + e.toString());
        }
        if (status == DownloadManager.STATUS_FAILED) {
            DialogUtils.showShortToast(context, "下载失败，请重试");
            return;
        }
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, downloadManager.getMimeTypeForDownloadedFile(downloadId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showShortToast(context, "下载完成，未找到可打开该文件的应用");
        }
    }
}
