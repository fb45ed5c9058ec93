/*
 * Sets the title bar from the page title only when the activity has no title of its own. If the
 * page title is empty as well, it falls back to the fixed text 详情.
 */
package com.welmerix.ui.tool;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewTitleClient extends WebChromeClient {
    final BaseWebViewActivity activity;

    WebViewTitleClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(this.activity.title)) {
            if (!TextUtils.isEmpty(title)) {
                this.activity.relativeTitle.setTitleText(title);
            } else {
                this.activity.relativeTitle.setTitleText("详情");
            }
        }
    }
}
