package com.dxl.utils.implement;

import android.graphics.drawable.Drawable;

import com.dxl.utils.utils.MLog;

import org.xutils.common.Callback;

/**
 * Stand-in for the private com.dxl.utils library: the base image-load callback given to
 * XUtilsImageLoader (an xUtils 3 CommonCallback&lt;Drawable&gt;). The loader has already put the
 * picture into the view when onSuccess runs; onError logs the failure.
 */
public class DefaultBitmapLoadCallBack implements Callback.CommonCallback<Drawable> {

    @Override
    public void onSuccess(Drawable drawable) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        MLog.e("DefaultBitmapLoadCallBack", "onError " + ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
