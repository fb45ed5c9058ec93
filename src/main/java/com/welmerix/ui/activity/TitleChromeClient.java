/*
 * Updates the title bar whenever the page reports a title, but a non-empty pageTitle taken from
 * the menu params always wins over the page's own title.
 */
package com.welmerix.ui.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 标题回调
 */
class TitleChromeClient extends WebChromeClient {
	final ShareWebViewActivity activity;

	TitleChromeClient(ShareWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (!TextUtils.isEmpty(activity.pageTitle)) {
			activity.relativeTitle.setTitleText(activity.pageTitle);
		} else {
			activity.relativeTitle.setTitleText(title);
		}
	}
}
