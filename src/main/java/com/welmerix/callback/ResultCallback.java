package com.welmerix.callback;

import org.xutils.common.Callback;

//下载等请求的回调，方法均为空实现，使用时继承此类只实现需要的方法
public abstract class ResultCallback<T> implements Callback.ProgressCallback<T> {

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
    public void onSuccess(T result) {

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
