/*
 * WebView client for the introduce page: after the default onPageFinished handling, it closes the
 * shared progress dialog each time a page finishes loading.
 */
package com.welmerix.ui.generalorder;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmerix.util.DialogUtils;

/**
 * 页面加载完成后关闭进度框
 * */


class IntroWebViewClient extends WebViewClient {
    final GeneralServiceIntroduceActivity activity;

    IntroWebViewClient(GeneralServiceIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DialogUtils.closeProgressDialog();
    }
}
