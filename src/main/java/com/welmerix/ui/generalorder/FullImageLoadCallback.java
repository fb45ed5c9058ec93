/*
 * Image-load callback for the download preview. On success it puts the drawable into the large
 * image view. On success and on error alike, it closes the progress dialog.
 */
package com.welmerix.ui.generalorder;

import android.graphics.drawable.Drawable;

import com.dxl.utils.implement.DefaultBitmapLoadCallBack;
import com.welmerix.util.DialogUtils;

/**
 * 图片加载回调
 * */


class FullImageLoadCallback extends DefaultBitmapLoadCallBack {
    final DownloadAndSeeDetailActivity activity;

    FullImageLoadCallback(DownloadAndSeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        activity.imageBigPic.setImageDrawable(drawable);
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // The default error handling runs before the dialog is closed.
        super.onError(throwable, b);
        DialogUtils.closeProgressDialog();
    }
}
