package com.welmerix.ui.activity;

import android.view.View;

import com.squareup.picasso.l;

/**
 * 图片加载的回调
 */
class ActivityImageLoadCallback implements l {
	final ActivityFromSkyActivity activity;

	ActivityImageLoadCallback(ActivityFromSkyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.handler.sendEmptyMessageDelayed(4, 1000);
		activity.loadingProgress.setVisibility(View.GONE);
	}

	@Override
	public void b() {
		activity.loadingProgress.setVisibility(View.GONE);
	}
}
