package com.welmerix.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmerix.util.DialogUtils;

/**
 * BaseWebView 的默认 WebViewClient：链接交给 BaseWebView.handleUrl，加载开始时计时，
 * 结束或出错时停止计时、关闭加载框并通知页面。
 */
public class WebViewClientImpl extends WebViewClient {

    final BaseWebView webView;

    public WebViewClientImpl(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return webView.handleUrl(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.startTimer();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.stopTimer();
        DialogUtils.closeProgressDialog();
        if (webView.pageFinishedListener != null) {
            webView.pageFinishedListener.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        webView.stopTimer();
        DialogUtils.closeProgressDialog();
        if (webView.loadFailedListener != null) {
            webView.loadFailedListener.onLoadFailed();
        }
    }
}
