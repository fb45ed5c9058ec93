/*
 * Receives the server reply to the share-content request made in CustomMenuUtils.fetchAndShare and
 * opens the share panel with the returned title, content, link and icon, using the app's file
 * directory.
 */
package com.welmerix.ui.activity;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.StoragePaths;
import com.welmerix.dto.DtoGeneralize;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.ShareUtils;

/**
 * 分享活动的回调
 */
class GeneralizeCallback extends ApiRequestCallback<DtoGeneralize> {
	final CustomMenuUtils utils;

	GeneralizeCallback(CustomMenuUtils utils, Context context) {
		super(context);
		this.utils = utils;
	}

	@Override
	public void onSuccessResult(DtoResult dataSourceResult) {
		// The cast expects dataObject to hold a DtoGeneralize; a null object skips sharing without
		// any message.
		DtoGeneralize dto = (DtoGeneralize) dataSourceResult.dataObject;
		if (dto != null) {
			ShareUtils.showShareWithImage(context, dto.title, dto.content, StoragePaths.FILE_DIR, dto.url,
					dto.icon, 1);
		}
	}
}
