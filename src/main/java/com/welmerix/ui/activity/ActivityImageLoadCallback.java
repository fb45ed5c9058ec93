/*
 * Picasso callback for one banner image that reaches into the activity's package-private handler
 * and spinner. It hides the spinner on either outcome, and on success posts message 4 one second
 * later.
 */
package com.welmerix.ui.activity;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * 图片加载的回调
 */
class ActivityImageLoadCallback implements Callback {
	final ActivityFromSkyActivity activity;

	ActivityImageLoadCallback(ActivityFromSkyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.handler.sendEmptyMessageDelayed(4, 1000);
		activity.loadingProgress.setVisibility(View.GONE);
	}

	@Override
	public void onError() {
		activity.loadingProgress.setVisibility(View.GONE);
	}
}
