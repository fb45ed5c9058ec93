/*
 * Shows a loaded picture in the activity's large image view and closes the progress dialog. On
 * failure it runs the base error handling and then shows a placeholder drawable.
 */
package com.welmerix.ui.generalorder;

import android.graphics.drawable.Drawable;

import com.dxl.utils.implement.DefaultBitmapLoadCallBack;
import com.welmerix.R;
import com.welmerix.util.DialogUtils;

class ImageLoadCallback extends DefaultBitmapLoadCallBack {
    private final DownloadAndSeeDetailActivity activity;

    ImageLoadCallback(DownloadAndSeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        activity.imageBigPic.setImageDrawable(drawable);
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        activity.imageBigPic.setImageResource(R.drawable.ic_pic_40);
        // The progress dialog is closed on both paths, so it does not stay open after a failed
        // load.
        DialogUtils.closeProgressDialog();
    }
}
