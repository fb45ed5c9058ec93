/*
 * Hosts an activity page in a WebView for the menu entry passed in the intent, building its
 * address from the menu params and intercepting the links the page opens. ShareWebViewClient sends
 * each link first to WebUrlJumpUtils for phone, store and app schemes, then to handleUrlOverride.
 * handleUrlOverride reads pmode and other query parameters to share, download, reload in place or
 * jump through CustomMenuJumper. TitleChromeClient reads pageTitle, so a title from the params
 * overrides the page's own. Back steps through web history before leaving.
 */
package com.welmerix.ui.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dxl.utils.utils.FileUtils;
import com.dxl.utils.utils.HardwareStateCheck;
import com.dxl.utils.utils.MLog;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.entity.custom_menu.EntityParams;
import com.welmerix.util.CustomMenuJumper;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.FileDownloader;
import com.welmerix.util.UrlParamSeparator;
import com.welmerix.view.BaseWebView;
import com.welmerix.view.MyRelativeTitle;

import java.net.URLDecoder;

import org.xutils.view.annotation.ViewInject;

/**
 * 活动分享WebView页面
 */
public class ShareWebViewActivity extends BaseActivity {
    /**
     * Package-private because TitleChromeClient writes the title through it.
     */
    @ViewInject(R.id.relativeTitle)
    MyRelativeTitle relativeTitle;
    @ViewInject(R.id.webView)
    BaseWebView webView;

    /**
     * Taken from the intent and later overwritten by the share and download branches of
     * handleUrlOverride.
     */
    private EntityMenu menu;
    String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        subTag = "webView基类";
        init();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initData() {
        // Without the entity1 extra the page cannot build an address, so it shows a toast and
        // closes.
        menu = (EntityMenu) getIntent().getSerializableExtra("entity1");

        if (menu == null) {
            showShortToast("数据有误，请稍后重试！");
            finish();
            return;
        }
        loadWebUrl();
        webView.setWebChromeClient(new TitleChromeClient(this));

    }

    /**
     * 加载数据
     */
    private void loadWebUrl() {
        // The client is installed before the params check, so link handling is in place even when
        // no page gets loaded.
        ShareWebViewClient client = new ShareWebViewClient(this);

        webView.setWebViewClient(client);
        EntityParams params = CustomMenuJumper.getInstance().parseParams(menu.params);
        if (params == null){
            return;
        }
        pageTitle = params.name;
        if (!TextUtils.isEmpty(pageTitle)) {
            relativeTitle.setTitleText(params.name);
        }
        long memberId = UserInfoCache.getInstance().getUserMemberId();
        String url;
        // For addresses that FileUtils.checkFileClass does not flag, the token, activity id and
        // member id are appended after the separator UrlParamSeparator picks. For url p, id 7 and
        // member 42 this gives p + separator + token=<token>&activityId=7&usermemberId=42; flagged
        // addresses load unchanged.
        if (!FileUtils.checkFileClass(params.url)) {
            url = params.url + UrlParamSeparator.getUrlSeparator(params.url)
                    + "token=" + BaseApplication.getEncodedToken(ConstantTokenType.PERSONAL_TOKEN)
                    + "&activityId=" + params.id
                    + "&usermemberId=" + memberId;
        } else {
            url = params.url;
        }
        MLog.i("ShareWebViewActivity", "setWebUrl urlActivity = " + url);
        webView.loadUrl(url);
    }

    /**
     * 处理WebView中拦截到的链接（根据pmode和url判断跳转相关功能）
     *
     * @param view WebView
     * @param url  拦截到的链接
     * @return true：已处理（需要跳转）;false：不跳转
     */
    final boolean handleUrlOverride(WebView view, final String url) {
        // Stays true except when the jump branch finds no target address, so most intercepted
        // links are kept from the WebView's own loading.
        boolean handled = true;
        try {
            Uri uri = Uri.parse(url);
            // 获取pmode
            String pmode = TextUtils.isEmpty(uri.getQueryParameter("pmode")) ? "" : uri.getQueryParameter("pmode");
            pmode = URLDecoder.decode(pmode, "UTF-8");
            // 获取url跳转地址
            String urlJump = TextUtils.isEmpty(uri.getQueryParameter("url")) ? "" : uri.getQueryParameter("url");
            urlJump = URLDecoder.decode(urlJump, "UTF-8");

            // These five modes go to CustomMenuJumper in the else branch; share, download and
            // every other value, including an empty pmode, are handled here.
            if (!TextUtils.equals(pmode, "web")
                    && !TextUtils.equals(pmode, "native")
                    && !TextUtils.equals(pmode, "downloadFile")
                    && !TextUtils.equals(pmode, "generalShare")
                    && !TextUtils.equals(pmode, "createGeneralOrder")) {// 分享做特殊处理
                // The link's params and pid overwrite the page's own menu, and jumpToMenu then
                // runs the name check and the server request.
                if (TextUtils.equals(pmode, "share")) {// 直接调用分享（需要请求后台接口）
                    String params = TextUtils.isEmpty(uri.getQueryParameter("params")) ? "" : uri.getQueryParameter("params");
                    params = URLDecoder.decode(params, "UTF-8");
                    String pid = TextUtils.isEmpty(uri.getQueryParameter("pid")) ? "" : uri.getQueryParameter("pid");
                    pid = URLDecoder.decode(pid, "UTF-8");
                    menu.setParams(params);
                    menu.setId(pid);
                    CustomMenuUtils.getInstance().jumpToMenu(context, menu);
                } else if (TextUtils.equals(pmode, "download")) {// Webview中执行下载操作
                    menu.setUrl(urlJump);
                    String pid = TextUtils.isEmpty(uri.getQueryParameter("pid")) ? "" : uri.getQueryParameter("pid");
                    pid = URLDecoder.decode(pid, "UTF-8");
                    menu.setId(pid);
                    if (!TextUtils.isEmpty(urlJump)) {
                        // The file name is the text after the last slash, so a url ending in
                        // files/a.apk saves as a.apk; with no slash the whole url is used. An
                        // empty url downloads nothing but still counts as handled.
                        String fileName = urlJump.substring(urlJump.lastIndexOf("/") + 1);
                        new FileDownloader(context).download(urlJump, fileName);
                        DialogUtils.showShortToast(context, "已在后台下载，请在通知栏查看下载进度");
                    }
                } else {// 其他链接在原WebView中加载
                    // The link is reloaded in this WebView by hand. Offline, a cached copy is
                    // preferred over the network.
                    view.getSettings().setCacheMode(HardwareStateCheck.isConnectInternet(context) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    view.loadUrl(url);
                }
            } else {// 非分享的跳转都在这里处理
                // This local menu shadows the field, so jump links leave the page's own menu
                // untouched.
                EntityMenu menu = new EntityMenu()
                        .setId(URLDecoder.decode(TextUtils.isEmpty(uri.getQueryParameter("pid")) ? "" : uri.getQueryParameter("pid"), "UTF-8"))
                        .setName(URLDecoder.decode(TextUtils.isEmpty(uri.getQueryParameter("pname")) ? "" : uri.getQueryParameter("pname"), "UTF-8"))
                        .setPMode(pmode)
                        .setParams(URLDecoder.decode(TextUtils.isEmpty(uri.getQueryParameter("params")) ? "" : uri.getQueryParameter("params"), "UTF-8"));
                if (!TextUtils.isEmpty(urlJump)) {// 存在url跳转地址
                    menu.setUrl(urlJump);
                } else if (TextUtils.equals(pmode, "web") && TextUtils.isEmpty(urlJump) && url.startsWith("http")) {// 拦截到http请求且未配置url跳转地址时使用请求的地址
                    menu.setUrl(url);
                } else {
                    // Returning false here lets the WebView load the link normally.
                    handled = false;
                }
                if (handled) {
                    CustomMenuJumper.getInstance().jump(context, menu);
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or decoding falls back to loading the link directly and
            // reports the error to analytics; handled keeps its value, normally true.
            MLog.e("BaseWebView", "shouldOverrideUrlLoading" + e.toString());
            view.loadUrl(url);
            MobclickAgent.reportError(context, "shouldOverrideUrlLoading " + e);
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // The return button goes through onBackPressed, so it also steps back through web history
        // first.
        switch (v.getId()) {
            case R.id.buttonReturn:
                onBackPressed();
                break;
            case R.id.btnImageRight:
                webView.reload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {// webView支持回退历史列表
            webView.goBack();// 回退
        } else {
            super.onBackPressed();
        }
    }
}
