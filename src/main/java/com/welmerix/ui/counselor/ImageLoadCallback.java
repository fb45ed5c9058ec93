/*
 * Load callback for the full-screen image dialog. On success, the PhotoViewAttacher is updated so
 * its zoom and scale match the newly loaded drawable, and the progress bar is hidden. On failure,
 * the base class's error handling runs first, then the bar is hidden and a toast asks the user to
 * retry later.
 */
package com.welmerix.ui.counselor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.dxl.utils.implement.DefaultBitmapLoadCallBack;
import com.dxl.utils.photoview.PhotoViewAttacher;
import com.welmerix.util.DialogUtils;

class ImageLoadCallback extends DefaultBitmapLoadCallBack {
	final ConversationVoicePresenter conversation;
	final PhotoViewAttacher attacher;
	final ProgressBar progressBar;
	final Context context;

	ImageLoadCallback(ConversationVoicePresenter conversation, PhotoViewAttacher attacher, ProgressBar progressBar, Context context) {
		this.conversation = conversation;
		this.attacher = attacher;
		this.progressBar = progressBar;
		this.context = context;
	}

	@Override
	public void onSuccess(Drawable drawable) {
		attacher.update();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		super.onError(ex, isOnCallback);
		progressBar.setVisibility(View.GONE);
		DialogUtils.showShortToast(context, "图片加载失败,请稍后重试");
	}
}
