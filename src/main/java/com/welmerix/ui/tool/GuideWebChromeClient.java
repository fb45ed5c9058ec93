/*
 * Chrome client for the query guide web view that passes received titles on to the default
 * handling and nothing more. The title bar is set in onPageFinished instead.
 */
package com.welmerix.ui.tool;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GuideWebChromeClient extends WebChromeClient {
    final WebsiteQueryGuideActivity activity;

    GuideWebChromeClient(WebsiteQueryGuideActivity activity)
    {
        this.activity = activity;
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
