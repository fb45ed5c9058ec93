/*
 * Decides whether a newer app version exists, then drives its download and install. Version
 * strings are compared as integers after their dots are removed. A newer server version shows an
 * optional prompt, a newer forced version shows the forced one, and updateDialogShown limits
 * prompts to one per run. startDownload reuses a cached APK whose MD5 matches, or else enqueues
 * the file in DownloadManager. A ContentObserver then posts progress to the Handler, and a
 * broadcast receiver verifies the finished file and launches the installer. The package-level
 * flags are shared with the listener classes, which read or reset them from dialog callbacks.
 */
package com.welmerix.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dxl.utils.utils.MD5Utils;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.NumberUtils;
import com.dxl.utils.view.InfoNotificationManager;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.StoragePaths;
import com.welmerix.entity.EntityVersion;
import com.welmerix.ui.MainActivity;

import java.io.File;
import java.util.Map;

public class UpdateChecker implements Handler.Callback
{

    /** 当前页面 */
    Activity activity = null;
    /** 是否已开始下载 */
    boolean downloading = false;
    /** 下载是否结束,供点击按钮确认安装使用 */
    boolean downloadFinished = false;
    /** 提示更新对话框已显示,防止同一次启动App重复弹出 */
    boolean updateDialogShown = false;
    /** 是否强制更新 */
    boolean needForceUpdate;
    /** 以下4个为下载对话框上的视图,可重用 */
    private TextView titleView = null;
    private TextView messageView = null;
    private Button positiveButton = null;
    private ProgressBar progressBar = null;
    /** 处理下载进度及页面跳转消息 */
    private Handler handler = new Handler(this);
    /** 下载器 */
    private DownloadManager downloadManager;
    /** 下载器辅助 */
    private DownloadQuery downloadQuery;
    /** 下载任务ID */
    private long downloadId;
    /** 注册下载进度监听 */
    private DownloadProgressObserver progressObserver;
    /** 注册下载完成广播 */
    private DownloadCompleteReceiver completeReceiver;
    /** 保存路径 */
    private File apkFile;
    /** 接口返回的版本信息 */
    private EntityVersion versionInfo;
    /** 接口返回最新版本号 */
    private String versionName;
    /** 当前程序版本号 */
    private String appVersion;
    /** 接口返回强制更新版本号 */
    private String updateVersion;

    /**
     * The version fields stay null when entityVersion is null. The running version is the literal
     * 1.2.5, which becomes 125 once the checks strip the dots.
     */
    public UpdateChecker(Activity activity, EntityVersion entityVersion)
    {
        this.activity = activity;
        this.versionInfo = entityVersion;
        if (entityVersion != null)
        {
            this.versionName = entityVersion.version;
            this.appVersion = "1.2.5";
            this.updateVersion = entityVersion.updateversion;
        }
    }

    /**
     * Pending, paused and running all count as in progress, so the progress text keeps updating
     * while a download waits.
     */
    private static boolean isDownloading(int status)
    {
        return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_PAUSED
                || status == DownloadManager.STATUS_RUNNING;
    }

    /**
     * 检测程序是否需要更新
     * 
     * @return 若有更新则弹出更新对话框,并返回 true,否则返回 false.
     */
    public boolean checkNeedUpdate()
    {
        try
        {
            boolean whetherNeedUpdate = false;
            // 版本号去掉.（点）符号,方便比较大小
            versionName = TextUtils.isEmpty(versionName) ? "0" : versionName.replace(".", "");
            appVersion = appVersion.replace(".", "");
            // Server version 1.2.6 gives 126 against 125, so an update is needed; 1.2.5 gives
            // equal values, so none is. A non-numeric part throws and is handled below.
            whetherNeedUpdate = (Integer.parseInt(versionName) <= Integer.parseInt(appVersion)) ? false : true;
            // 显示新版本更新对话框
            if (whetherNeedUpdate && !updateDialogShown)
            {
                updateDialogShown = true;// 保证同一次运行的程序只弹一次
                // 非强制升级时才弹出普通更新对话框
                if (!whetherMustUpdate())
                {
                    // The optional prompt appears only when whetherMustUpdate reports false. Its
                    // second button gets no listener.
                    DialogViewsUtils.showMessageDialog(activity, "发现新版本", "发现新版本，是否立即更新？", "马上更新", "以后再说",
                            new UpdateNowListener(this), null);
                }
            }
            // The result reflects the comparison even when a prompt was already shown earlier in
            // this run.
            return whetherNeedUpdate;
        }
        catch (NumberFormatException e)
        {
            // Unparseable versions are logged and reported to analytics, and the check answers
            // false.
            MLog.e("CheckVersion", "whetherNeedUpdate" + e.toString());
            MobclickAgent.reportError(BaseApplication.instance, " whetherNeedUpdate " + e);
        }
        return false;
    }

    /**
     * 检测App版本是否低于强制更新版本号
     *
     * @return 若强制更新则弹出更新对话框,并返回 true,否则返回 false.
     */
    public boolean whetherMustUpdate()
    {
        try
        {
            // A missing forced version becomes 0, so nothing is forced. The stripped values are
            // written back to the fields, so later calls compare the same digits.
            updateVersion = TextUtils.isEmpty(updateVersion) ? "0" : updateVersion.replace(".", "");
            appVersion = appVersion.replace(".", "");
            // 强制更新版本号与当前版本号比较
            needForceUpdate = (Integer.parseInt(updateVersion) > Integer.parseInt(appVersion)) ? true : false;
            if (needForceUpdate && !updateDialogShown)
            {
                updateDialogShown = true;// 保证同一次运行的程序只弹一次
                // Update-now starts the download and the exit button ends the app.
                // CancelUpdateListener handles cancellation through the final argument.
                DialogViewsUtils.showMessageDialog(activity, "发现新版本", "发现新版本，该版本有重大升级，为了您的正常使用，请更新到最新版本。", "马上更新", "退出程序",
                        new StartDownloadListener(this), new ExitAppListener(this), false, new CancelUpdateListener(this));
            }
            return needForceUpdate;
        }
        catch (NumberFormatException e)
        {
            MLog.e("CheckVersion", "whetherNeedUpdate" + e.toString());
            MobclickAgent.reportError(BaseApplication.instance, " whetherMustUpdate " + e);
        }
        return false;
    }

    /**
     * 开始使用下载器
     */
    final void startDownload()
    {
        // DownloadManager and DownloadQuery are created on first use and kept. refreshProgress and
        // the receiver rely on them, so they only work after this method has run.
        if (downloadManager == null)
        {
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadQuery == null)
            downloadQuery = new DownloadQuery(downloadManager);

        try
        {
            // 判断是否需要重新下载,已下载且MD5码相同不用重新下载
            boolean shouldDownload = true;
            // Makes sure the cache directory exists before the fixed APK path is used.
            File file = new File(StoragePaths.CACHE_DIR);
            if (!file.exists() || !file.isDirectory())
            {
                file.mkdirs();// 如果文件夹不存在则创建
            }
            apkFile = new File(StoragePaths.CACHE_DIR, "广州社保.apk");
            // A cached APK with the expected MD5 is installed directly, and one with a different
            // MD5 is deleted and downloaded again. When hashing returns null, the file stays in
            // place and a download still follows.
            if (apkFile.exists())
            {
                String md5 = MD5Utils.getInstance().getFileHash(apkFile);
                MLog.i("NetworkDownloadApp", "doInBackground md5Temp = " + md5);
                if (md5 != null)
                {
                    if (md5.equals(versionInfo.downloadmd5))
                        shouldDownload = false;// 无需下载
                    else
                        apkFile.delete();
                }
            }
            if (shouldDownload)
            {
                // 创建对象
                DownloadManager.Request down = new DownloadManager.Request(Uri.parse(versionInfo.downloadurl));
                // 设置文件存储路径
                down.setDestinationUri(Uri.fromFile(apkFile));
                down.setTitle("广州社保apk下载");
                down.setDescription("更新版本");
                // 设置状态栏是否显示下载
                down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // 设置是否显示在"下载列表"中
                down.setVisibleInDownloadsUi(true);
                down.setMimeType("application/vnd.android.package-archive");

                // enqueue returns the id that the receiver and the progress queries match against.
                downloadId = downloadManager.enqueue(down);
                refreshProgress();// 先刷新初始进度
                downloading = true;// 标记为已开始下载
                // The dialog is opened as cancelable, so for optional updates its button can hide
                // it while the download continues.
                showDownloadDialog("后台下载", true, null);
                progressObserver = new DownloadProgressObserver();
                // Observes the download provider URI including descendants; each change re-queries
                // progress through the handler.
                activity.getContentResolver().registerContentObserver(DownloadQuery.MY_DOWNLOADS_URI, true,
                        progressObserver);

                completeReceiver = new DownloadCompleteReceiver();
                // Registered only after enqueue. It is unregistered in onDownloadComplete or after
                // an MD5 mismatch.
                activity.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
            else
            {
                // 不用重下则直接发送通知唤起安装界面
                InfoNotificationManager notificationMsgHelper = new InfoNotificationManager(activity);
                // Sends the same notification as a finished download, then opens the installer at
                // once.
                notificationMsgHelper.sendDownloadEndNotification("下载完成", "请点击安装程序", R.drawable.ic_launcher, apkFile);
                installApk();
            }
        }
        catch (Exception e)
        {
            // Any failure here, for example refused storage access, is logged, explained in a
            // toast and reported.
            MLog.e("CheckVersion", "updateVersion" + e.toString());
           DialogUtils.showShortToast(activity, "请重新打开App并同意广州社保使用您的文件读写权限,之后进行下载");
            MobclickAgent.reportError(BaseApplication.instance, "updateVersion " + e);
        }
    }

    /** 安装apk */
    final void installApk()
    {
        try
        {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // Rebuilds the same fixed path that apkFile uses instead of reading the field. The
            // NEW_TASK flag lets the installer start as its own task.
            Uri data = Uri.fromFile(new File(StoragePaths.CACHE_DIR, "广州社保.apk"));
            MLog.i("CheckVersion", "installApk data = " + data);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
        catch (Exception e)
        {
            MLog.i("CheckVersion", "installApk e = " + e);
            MobclickAgent.reportError(BaseApplication.instance, "installApk " + e);
        }
    }

    // 刷新下载进度条
    private void refreshProgress()
    {
        // The query result is read as downloaded bytes, total bytes and status. These travel as
        // arg1, arg2 and a boxed obj in message 119.
        int[] bytesAndStatus = downloadQuery.queryBytesAndStatus(downloadId);
        Message msg = handler.obtainMessage(119, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]);
        handler.sendMessage(msg);
    }

    // 校验下载文件的MD5码与接口返回的是否一致
    private boolean isDownloadedApkIntact()
    {
        try
        {
            // False when the hash is null, versionInfo is missing, the hashes differ or hashing
            // throws.
            String md5 = MD5Utils.getInstance().getFileHash(apkFile);
            return md5 != null && versionInfo != null && md5.equals(versionInfo.downloadmd5);
        }
        catch (Exception e)
        {
            MLog.e("CheckVersion", "isDownloadedApkIntact" + e.toString());
            return false;
        }
    }

    // 下载完成后续操作
    private void onDownloadComplete()
    {
        // Set first, so from now on the dialog button installs instead of hiding the dialog.
        downloadFinished = true;
        // 发送下载完成通知
        InfoNotificationManager notificationMsgHelper = new InfoNotificationManager(activity);
        notificationMsgHelper.sendDownloadEndNotification("下载完成", "请点击安装程序", R.drawable.ic_launcher, apkFile);

        // The dialog views are optional; any that were never captured are skipped.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (positiveButton != null)
            positiveButton.setText("点击安装");
        if (titleView != null)
            titleView.setText("提示");
        if (messageView != null)
            messageView.setText("下载完成，请点击按钮安装新版本。");

        // Stops progress updates and completion broadcasts once the file has been verified.
        activity.getContentResolver().unregisterContentObserver(progressObserver);
        activity.unregisterReceiver(completeReceiver);
    }

    /**
     * 显示下载进度条
     * 
     * @param negativeButtonText 按钮上的文字标签
     * @param cancelable 是否可取消对话框
     * @param cancelListener 对话框取消监听
     */
    private void showDownloadDialog(String negativeButtonText, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener)
    {
        // Only the first call captures the views; later calls keep the earlier references.
        Map<String, View> map = DialogViewsUtils.showProgressDialogWithViews(activity, "正在下载", "已下载0%", negativeButtonText,
                null, new ProgressDialogClickListener(this, cancelable), null, cancelable, cancelListener);
        if (map != null)
        {
            if (titleView == null)
                titleView = (TextView) map.get("title");
            if (messageView == null)
                messageView = (TextView) map.get("msgContent");
            if (positiveButton == null)
                positiveButton = (Button) map.get("btnP");
            if (progressBar == null)
                progressBar = (ProgressBar) map.get("progressBar");
        }
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Codes 98 and 99 move to the main screen with a fade and finish this activity.
        switch (msg.what)
        {
        case 99:
        case 98:
            // 跳转到主界面
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
            break;
        case 119:
            // 下载进度更新
            int status = (Integer) msg.obj;
            if (isDownloading(status))
            {
                MLog.e("CheckVersion", " onLoading 进行中------------- = 总数" + msg.arg2 + "进度" + msg.arg1);
                // A total of 5242880 bytes gives 5.0 MB, and 2621440 downloaded bytes give 50%.
                // The division is in double, so a total of 0 yields NaN or Infinity rather than an
                // exception.
                double fileSize = msg.arg2 / 1024.0 / 1024;
                fileSize = NumberUtils.omit2DotAfterNumber(fileSize);
                if (messageView != null)
                {
                    messageView.setText("已下载" + NumberUtils.omit2DotAfterNumber((double) msg.arg1 / msg.arg2 * 100) + "%，共"
                            + fileSize + "M。");
                    MLog.i("CheckVersion", "handleMessagemsg.arg1/ msg.arg2 -->"
                            + NumberUtils.omit2DotAfterNumber((double) msg.arg1 / msg.arg2 * 100) + "共" + fileSize);
                }
            }
            else
            {
                // Other states show nothing here; completion is handled by the receiver.
                if (status == DownloadManager.STATUS_FAILED)
                {
                    DialogUtils.showShortToast(activity, "下载失败，请重试");
                }
            }
            break;
        default:
            break;
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    /** 下载完成广播接收器 */
    class DownloadCompleteReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Broadcasts for other downloads, or without an id (defaulting to -1), are ignored.
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (completeDownloadId == downloadId)
            {
                refreshProgress();// 最后刷新一次进度
                // A successful file with an intact MD5 finishes and installs. A successful file
                // with the wrong hash is deleted, the listeners are removed and the user is asked
                // to retry.
                int failType = downloadQuery.getStatus(downloadId);
                if (failType == DownloadManager.STATUS_SUCCESSFUL)
                { // 下载成功且MD5码一致则直接安装
                    if (isDownloadedApkIntact())
                    {
                        onDownloadComplete();
                        installApk();
                    }
                    else
                    {
                        apkFile.delete();
                        activity.getContentResolver().unregisterContentObserver(progressObserver);
                        activity.unregisterReceiver(completeReceiver);
                        DialogUtils.showShortToast(activity, "下载失败，请重试");
                        // Returns so the notification-click branch below does not run for a
                        // deleted file.
                        return;
                    }
                }
                // 点击了下载通知且下载成功则安装
                if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED))
                {
                    // Installs again only if the download was marked finished and the manager
                    // still reports success.
                    if (downloadFinished && downloadQuery.getStatus(downloadId) == DownloadManager.STATUS_SUCCESSFUL)
                    {
                        installApk();
                    }
                }
            }
        }
    }

    /** 下载进度监听 */
    private class DownloadProgressObserver extends ContentObserver
    {
        DownloadProgressObserver()
        {
            // Passing handler makes each onChange arrive through that Handler, on the thread whose
            // looper it was built with.
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange)
        {
            refreshProgress();
        }
    }

}
