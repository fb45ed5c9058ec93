/*
 * Keeps a payment page's navigation inside the WebView of AccountJDPaymentActivity. It closes the
 * progress dialog once a page finishes loading and cancels any load that hits an SSL certificate
 * error.
 */
package com.welmerix.ui.account;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmerix.util.DialogUtils;

/**
 * WebView加载回调
 */
class JDPaymentWebViewClient extends WebViewClient {

    final AccountJDPaymentActivity activity;

    JDPaymentWebViewClient(AccountJDPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true makes the WebView itself follow every link,
        // rather than the system picking a handler.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }
}
