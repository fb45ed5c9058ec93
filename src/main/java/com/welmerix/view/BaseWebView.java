/*
 * Extends WebView with fixed settings, a URL router and download handling. Construction runs init,
 * which installs a default load-failed listener, opens DialogUtils' loading dialog, applies the
 * settings and attaches the client, key and download listeners; onDraw then closes the progress
 * dialog after each draw. handleUrl reads the pmode query parameter and either builds an
 * EntityMenu for CustomMenuJumper or CustomMenuUtils, starts a FileDownloader, returns false so
 * the WebView handles the URL, or loads the URL itself. One Timer field holds the pending
 * load-timeout task; startTimer replaces it and stopTimer clears it.
 */
package com.welmerix.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dxl.utils.utils.HardwareStateCheck;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.constants.StoragePaths;
import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.activity.CustomMenuUtils;
import com.welmerix.util.CustomMenuJumper;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.FileDownloader;

import java.net.URLDecoder;
import java.util.Timer;

public class BaseWebView extends WebView {

    Context context;
    /**
     * Set only by the one-argument constructor, and only when MainActivity.mainActivity is
     * non-null; otherwise it stays null.
     */
    Activity activity;
    /**
     * Each listener field holds one listener, and the setters below replace it, so the last call
     * wins.
     */
    LoadFailedListener loadFailedListener;
    PageFinishedListener pageFinishedListener;
    ClearHistoryListener clearHistoryListener;
    LoadUrlListener loadUrlListener;
    /**
     * Holds the same client instance that init passes to setWebViewClient.
     */
    public WebViewClient webViewClient;

    public BaseWebView(Context context) {
        super(context);
        this.context = context;
        if (MainActivity.mainActivity != null) {
            this.activity = MainActivity.mainActivity;
        }
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private Timer timer;
    /**
     * Timeout in milliseconds, 60000 (one minute) by default; setTimeOut affects only timers
     * started after the call.
     */
    private int timeOut = 1000 * 60;

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {

        // The default listener is set first, so a listener given later through
        // setOnLoadFailedListener replaces it.
        setOnLoadFailedListener(new DefaultLoadFailedListener());
        DialogUtils.showLoadingDialog(context);
        initSettings();
        webViewClient = new WebViewClientImpl(this);
        setWebViewClient(webViewClient);
        setOnKeyListener(new KeyListener(this));
        setDownloadListener(new DownloadHandler());
    }
 

    /**
     * Returns false only when a web, native, downloadFile, generalShare or createGeneralOrder link
     * has no usable URL; every other path, errors included, returns true because the link was
     * dispatched or loaded here.
     */
    boolean handleUrl(WebView view, String url) {

        boolean result = true;
        try {
            Uri uri = Uri.parse(url);
            // getQueryParameter already decodes, so URLDecoder decodes a second time:
            // pmode=web%2520x ends as "web x" and any '+' becomes a space. A malformed % sequence
            // throws and lands in the catch.
            String pmode = TextUtils.isEmpty(uri.getQueryParameter("pmode")) ? "" : uri.getQueryParameter("pmode");
            pmode = URLDecoder.decode(pmode, "utf-8");
            String targetUrl = TextUtils.isEmpty(uri.getQueryParameter("url")) ? "" : uri.getQueryParameter("url");
            targetUrl = URLDecoder.decode(targetUrl, "utf-8");
            if (TextUtils.equals(pmode, "web")
                    || TextUtils.equals(pmode, "native") || TextUtils.equals(pmode, "downloadFile") || TextUtils.equals(pmode, "generalShare") || TextUtils.equals(pmode, "createGeneralOrder")) {
                String pid = TextUtils.isEmpty(uri.getQueryParameter("pid")) ? "" : uri.getQueryParameter("pid");
                pid = URLDecoder.decode(pid, "utf-8");
                String pname = TextUtils.isEmpty(uri.getQueryParameter("pname")) ? "" : uri.getQueryParameter("pname");
                pname = URLDecoder.decode(pname, "utf-8");
                String params = TextUtils.isEmpty(uri.getQueryParameter("params")) ? "" : uri.getQueryParameter("params");
                params = URLDecoder.decode(params, "utf-8");

                EntityMenu entityMenu = new EntityMenu()
                        .setId(pid)
                        .setName(pname)
                        .setPMode(pmode)
                        .setParams(params);


                if (!TextUtils.isEmpty(targetUrl)) {
                    entityMenu.setUrl(targetUrl);
                } else if (TextUtils.equals(pmode, "web") && TextUtils.isEmpty(targetUrl) && url.startsWith("http")) {
                    entityMenu.setUrl(url);
                } else {
                    //交给WebView自行处理
                    return false;
                }
                CustomMenuJumper.getInstance().jump(context, entityMenu);
            } else if (TextUtils.equals(pmode, "share")) {
                String params = TextUtils.isEmpty(uri.getQueryParameter("params")) ? "" : uri.getQueryParameter("params");
                params = URLDecoder.decode(params, "utf-8");
                EntityMenu customMenu = new EntityMenu();
                customMenu.setParams(params);
                String pid = TextUtils.isEmpty(uri.getQueryParameter("pid")) ? "" : uri.getQueryParameter("pid");
                pid = URLDecoder.decode(pid, "utf-8");
                customMenu.setId(pid);
                CustomMenuUtils.getInstance().jumpToMenu(context, customMenu);
            } else if (TextUtils.equals(pmode, "download")) {
                EntityMenu customMenu = new EntityMenu();
                customMenu.setUrl(targetUrl);
                String pid = TextUtils.isEmpty(uri.getQueryParameter("pid")) ? "" : uri.getQueryParameter("pid");
                pid = URLDecoder.decode(pid, "utf-8");
                customMenu.setId(pid);
                if (!TextUtils.isEmpty(targetUrl)) {
                    int lastIndex = targetUrl.lastIndexOf("/");
                    String fileName = targetUrl.substring(lastIndex + 1);
                    FileDownloader fileDownloader = new FileDownloader(context);
                    fileDownloader.download(targetUrl, fileName);
                    DialogUtils.showShortToast(context, "已在后台下载，请在通知栏查看下载进度");
                }
            } else {
                // Links with no recognised pmode, or none at all, load here. The cache mode is
                // rechecked on each call, so an offline device prefers cached copies.
                view.getSettings().setCacheMode(HardwareStateCheck.isConnectInternet(context) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
                view.loadUrl(url);
            }
        } catch (Exception e) {
            // Any failure above, such as a decode error, falls back to loading the raw URL and
            // reports the exception to analytics.
            MLog.e("BaseWebView", "shouldOverrideUrlLoading" + e.toString());
            view.loadUrl(url);
            MobclickAgent.reportError(context, "shouldOverrideUrlLoading " + e);
        }
        return result;
    }

    /**
     * 初始化webSettings
     */
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        MLog.i("BaseWebView", "settingSet settings = " + settings.getUserAgentString() + " QQXBUA:Qqxb-android");
        // The marker is appended to the platform's default user agent, so pages see the default
        // string plus this suffix.
        settings.setUserAgentString(settings.getUserAgentString() + " QQXBUA:Qqxb-android");
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置缓存
        settings.setAppCacheEnabled(true);
        // This fixes the cache mode from connectivity at construction; handleUrl checks
        // connectivity again for each URL it loads itself.
        if (HardwareStateCheck.isConnectInternet(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The app cache and the database both use StoragePaths.LOG_DIR.
        settings.setAppCachePath(StoragePaths.LOG_DIR);
        //设置可以使用localStorage
        settings.setDomStorageEnabled(true);
        //应用可以有数据库
        settings.setDatabaseEnabled(true);
        //设置数据库路径
        settings.setDatabasePath(StoragePaths.LOG_DIR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android5.0以上需要手动开启Http和Https混合模式
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //不阻止加载网络图片
        settings.setBlockNetworkImage(false);
    }


    public void setOnClearHistoryListener(ClearHistoryListener l) {
        clearHistoryListener = l;
    }

    public void setOnLoadUrlListener(LoadUrlListener l) {
        loadUrlListener = l;
    }

    public interface ClearHistoryListener {
        void onClearHistory();
    }

    public interface LoadUrlListener {
        void onLoadUrl(String url);
    }

    public void setOnLoadFailedListener(LoadFailedListener l) {
        loadFailedListener = l;
    }

    public void setPageFinishedListener(PageFinishedListener l) {
        pageFinishedListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every draw, not once, so closeProgressDialog is called again each time the view
        // redraws.
        DialogUtils.closeProgressDialog();
    }

    public interface LoadFailedListener {
        void onLoadFailed();

        void onTimeout();
    }

    public interface PageFinishedListener {
        void onPageFinished(String url);
    }

    /**
     * Cancels any earlier timer before scheduling, so the field holds at most one pending
     * LoadTimeoutTask, which fires once after timeOut milliseconds.
     */
    final void startTimer() {
        LoadTimeoutTask timerTask = new LoadTimeoutTask(this);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, timeOut);
    }

    /**
     * Does nothing when no timer exists. Purge drops the cancelled tasks, and nulling the field
     * makes startTimer create a new Timer, since a cancelled Timer cannot schedule again.
     */
    final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public class DefaultLoadFailedListener implements LoadFailedListener {
        @Override
        public void onLoadFailed() {
            // On failure the whole view is hidden rather than showing an error page.
            BaseWebView.this.setVisibility(GONE);
        }

        @Override
        public void onTimeout() {
            DialogUtils.showShortToast(context, "页面加载超时，请重试");
        }
    }

    public class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                // The context must be an Activity; any other context throws at the cast, and the
                // catch only logs it. The value 39 is passed through as given.
                if (PermissionUtils.havePermission((Activity) context, "android.permission.READ_EXTERNAL_STORAGE", 39)) {
                    // URLs that contain "pmode" anywhere are skipped. The file name is taken after
                    // the last '/', as in handleUrl.
                    if (!TextUtils.isEmpty(url) && !url.contains("pmode")) {
                        int lastIndex = url.lastIndexOf("/");
                        String fileName = url.substring(lastIndex + 1);
                        FileDownloader fileDownloader = new FileDownloader(context);
                        fileDownloader.download(url, fileName);
                        DialogUtils.showShortToast(context, "已在后台下载，请在通知栏查看下载进度");
                    }
                } else {
                    DialogUtils.showShortToast(context, "请同意北京社保的读写文件权限，方便您下载使用");
                }
            } catch (final Exception e) {
                MLog.e("MyDownloadStart", "onDownloadStart" + e.toString());
            }
        }
    }
}
