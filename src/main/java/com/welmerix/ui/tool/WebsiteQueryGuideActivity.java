/*
 * Shows a web guide page for social insurance or provident fund queries. The businessTypeFlag
 * extra picks the URL and the title. The web view is then configured, listeners are set, and the
 * URL is loaded with the cached search token appended as a jwt parameter. A failed load, a timeout
 * or a missing token hides the web view and the progress layout and shows the failure message. A
 * finished page hides the progress layout and takes its title from the page. Back navigation steps
 * through the web history before closing the screen.
 */
package com.welmerix.ui.tool;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.HardwareStateCheck;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.cache.SearchTokenCache;
import com.welmerix.constants.StoragePaths;
import com.welmerix.constants.UrlConstants;
import com.welmerix.dto.DtoSearchToken;
import com.welmerix.view.BaseWebView;
import com.welmerix.view.MyRelativeTitle;

import org.xutils.view.annotation.ViewInject;

/**
 * 社保查询指南页面
 *
 */
public class WebsiteQueryGuideActivity extends BaseActivity implements
        BaseWebView.LoadFailedListener, BaseWebView.PageFinishedListener {
    @ViewInject(R.id.webView)
    private BaseWebView webView;

    @ViewInject(R.id.relativeLoadingProgress)
    private RelativeLayout loadingProgress;

    @ViewInject(R.id.textFailMessage)
    private TextView failMessage;

    @ViewInject(R.id.relativeTitle)
    private MyRelativeTitle titleBar;

    private String url;
    private int businessTypeFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_query_guide);
        subTag = "社保查询指南类";
        init();
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 1, the social insurance guide.
        businessTypeFlag = getIntent().getIntExtra("businessTypeFlag", 1);
        switch (businessTypeFlag) {
            case 1:
                titleBar.setTitleText("社保查询");
                url =  UrlConstants.SOCIAL_INSURANCE_TASK_URL;
                break;
            case 2:
                url = UrlConstants.PROVIDENT_FUND_TASK_URL;
                titleBar.setTitleText("公积金查询");
                break;
        }
        // Settings and listeners are applied before loadUrlWithToken, so the first load already
        // uses them and its callbacks reach this activity.
        initWebSettings();
        webView.setPageFinishedListener(this);
        webView.setOnLoadFailedListener(this);
        loadUrlWithToken();
    }

    /**
     * 需要token地址要拼装token
     */
    private void loadUrlWithToken() {
        // With no cached search token nothing is loaded and the failure text shows.
        DtoSearchToken searchToken = SearchTokenCache.getInstance().querySearchToken();
        if (searchToken != null) {
            // The token is joined with "?", so the base URL is expected to have no query string of
            // its own; a base ending in /task becomes /task?jwt= followed by the token.
            url = url + "?jwt=" + searchToken.task_agency_jwt;
            webView.loadUrl(url);
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            // The return button walks back through the web history and closes the screen only when
            // there is none, the same rule onBackPressed follows.
            case R.id.buttonReturn:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // The marker is appended to the default user agent rather than replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString()
                + " ExampleUA:Example-android");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAppCacheEnabled(true);

        // Connectivity is checked once, during setup. Offline, cached copies are used when present
        // and the network is tried otherwise; online, the default cache rules apply.
        if (HardwareStateCheck.isConnectInternet(context)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The app cache and the database files share the LOG_DIR path.
        webSettings.setAppCachePath(StoragePaths.LOG_DIR);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(StoragePaths.LOG_DIR);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new GuideWebChromeClient(this));
    }


    @Override
    public void onLoadFailed() {
        webView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        failMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTimeout() {
        webView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        failMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        loadingProgress.setVisibility(View.GONE);
        // Replaces the title set in initData with the page's own title once loading ends.
        titleBar.setTitleText(webView.getTitle());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
