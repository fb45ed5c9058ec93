/*
 * Shows a web page inside the app. initData reads the "title" and "url" extras from the launching
 * intent. When a title is given it goes in the title bar; otherwise a WebViewTitleClient is
 * attached. The login parameters are then added to the url and the page is loaded. The Back key
 * walks the page history before leaving, the return button closes with RESULT_OK, and the right
 * image button reloads the page.
 */
package com.welmerix.ui.tool;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dxl.utils.utils.FileUtils;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.util.UrlParamSeparator;
import com.welmerix.view.BaseWebView;
import com.welmerix.view.MyRelativeTitle;

import org.xutils.view.annotation.ViewInject;

/**
 * Web页面基类，封装了应用内web的相关操作
 * 
 */
public class BaseWebViewActivity extends BaseActivity {
	@ViewInject(R.id.relativeTitle) MyRelativeTitle relativeTitle;
	@ViewInject(R.id.webView) BaseWebView myWebView;
	private ConstantTokenType tokenType;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tokenType = ConstantTokenType.PERSONAL_TOKEN;
		setContentView(R.layout.activity_webview);
		subTag = "webView基类";
		init();
	}

	@SuppressLint({ "JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void initData() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		String url = intent.getStringExtra("url");
		if (!TextUtils.isEmpty(title)) {
			relativeTitle.setTitleText(title);
		} else {
			myWebView.setWebChromeClient(new WebViewTitleClient(this));
		}
		//拼接上token和memberId
		if (!FileUtils.checkFileClass(url)) {
			// Urls that FileUtils.checkFileClass accepts skip this block and load unchanged. Any
			// other url gets the separator chosen by UrlParamSeparator, then token (the encoded
			// personal token) and usermemberId from the user cache.
			long usermemberId = UserInfoCache.getInstance().getUserMemberId();
			url += UrlParamSeparator.getUrlSeparator(url) + "token=" + BaseApplication.getEncodedToken(ConstantTokenType.PERSONAL_TOKEN) + "&usermemberId=" + usermemberId;
		}
		myWebView.loadUrl(url);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonReturn:
			this.setResult(RESULT_OK);
			finish();
			break;

		case R.id.btnImageRight:
			myWebView.reload();
			break;

		default:
			break;
		}
	}

    @Override
    public void onBackPressed() {
        // Back closes the activity only when the page has no history left.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
