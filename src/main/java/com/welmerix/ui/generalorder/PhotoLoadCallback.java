/*
 * Finishes loading a picture into a zoomable photo view. On success it refreshes the
 * PhotoViewAttacher and hides the spinner. On failure it runs the base error handling, hides the
 * spinner and shows a retry toast.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.dxl.utils.implement.DefaultBitmapLoadCallBack;
import com.dxl.utils.photoview.PhotoViewAttacher;
import com.welmerix.util.DialogUtils;

class PhotoLoadCallback extends DefaultBitmapLoadCallBack {
    private final RecordDetailController owner;
    private final PhotoViewAttacher attacher;
    private final ProgressBar progressBar;
    private final Context context;

    PhotoLoadCallback(RecordDetailController owner, PhotoViewAttacher attacher, ProgressBar progressBar, Context context) {
        this.owner = owner;
        this.attacher = attacher;
        this.progressBar = progressBar;
        this.context = context;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        //当更新图片之后，要实时更新PhotoViewAttacher，否则不能获得焦点的图片是不能缩放的
        attacher.update();
        // The spinner is hidden on both success and failure, so it does not stay visible after the
        // load ends.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        progressBar.setVisibility(View.GONE);
        DialogUtils.showShortToast(context, "图片加载失败,请稍后重试");
    }
}
