/*
 * Implements every xUtils ProgressCallback method with an empty body, so a subclass overrides only
 * the events it needs and the rest do nothing.
 */
package com.welmerix.callback;

import org.xutils.common.Callback;

//空实现的回调，使用时可继承此类只实现需要的方法
public class EmptyProgressCallback<T> implements Callback.ProgressCallback<String> {

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

}
