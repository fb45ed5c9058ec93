package com.welmerix.view;

import java.util.TimerTask;

/**
 * 网页加载超时：在主线程停止加载并通知 LoadFailedListener.onTimeout
 */
final class LoadTimeoutTask extends TimerTask {

    final BaseWebView webView;

    LoadTimeoutTask(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView.getProgress() < 100) {
                    webView.stopLoading();
                    if (webView.loadFailedListener != null) {
                        webView.loadFailedListener.onTimeout();
                    }
                }
            }
        });
    }
}
