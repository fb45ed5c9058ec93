package com.welmerix.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * 返回键：网页能后退时先后退，否则交给页面处理
 */
final class KeyListener implements View.OnKeyListener {

    final BaseWebView webView;

    KeyListener(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
