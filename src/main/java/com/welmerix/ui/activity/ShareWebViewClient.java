/*
 * Routes every link the share page tries to open. Empty links load normally, and known system
 * schemes go to WebUrlJumpUtils. Everything else goes to ShareWebViewActivity.handleUrlOverride,
 * whose true result stops the WebView from loading the link itself.
 */
package com.welmerix.ui.activity;

import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmerix.base.BaseActivity;

/***
 * WebViewClient
 */
class ShareWebViewClient extends WebViewClient {
	final ShareWebViewActivity activity;

	ShareWebViewClient(ShareWebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * 表单重新提交时重发数据
	 */
	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		// Resubmits the form data without asking the user.
		resend.sendToTarget();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		boolean handled = false;// 是否处理（跳转）相关自定义功能
		// Launches use the static BaseActivity.context rather than the owning activity.
		if (WebUrlJumpUtils.handleSpecialScheme(BaseActivity.context, url)) {
			handled = true;
		} else {
			handled = activity.handleUrlOverride(view, url);
		}
		return handled;
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request,
								WebResourceError error) {
		super.onReceivedError(view, request, error);
	}

	// 证书校验失败时取消加载
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling stops the load on any certificate error, so such a page never shows.
		handler.cancel();
	}
}
