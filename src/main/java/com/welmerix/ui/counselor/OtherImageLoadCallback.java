/*
 * Handles the result of loading an image into a zoomable photo view. On success it refreshes the
 * attacher and hides the spinner; on failure it hides the spinner and shows a short error toast.
 */
package com.welmerix.ui.counselor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.dxl.utils.implement.DefaultBitmapLoadCallBack;
import com.dxl.utils.photoview.PhotoViewAttacher;
import com.welmerix.util.DialogUtils;

class OtherImageLoadCallback extends DefaultBitmapLoadCallBack {
    final ConversationMediaHelper fragment;
    final PhotoViewAttacher attacher;
    final ProgressBar progressBar;
    final Context context;

    OtherImageLoadCallback(ConversationMediaHelper fragment, PhotoViewAttacher attacher, ProgressBar progressBar, Context context) {
        this.fragment = fragment;
        this.attacher = attacher;
        this.progressBar = progressBar;
        this.context = context;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // The attacher must recompute its scaling after the drawable changes, or zoom and bounds
        // would still fit the old image.
        attacher.update();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // The base handling runs first. The progress bar is then hidden on both outcomes, so it
        // never keeps spinning after a failure.
        super.onError(throwable, b);
        progressBar.setVisibility(View.GONE);
        DialogUtils.showShortToast(context, "图片加载失败,请稍后重试");
    }
}
