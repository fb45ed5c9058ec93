/*
 * Handles the latest-version reply for AboutActivity. A returned version is cached, stored in the
 * activity's latestVersion and shown, while a reply without one or a failure shows the
 * latestVersion the activity already holds.
 */
package com.welmerix.ui.home;

import android.content.Context;

import com.welmerix.cache.VersionCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoAppBaseInfo;
import com.welmerix.dto.DtoResult;

/**
 * 最新版本回调处理
 */
class VersionCallback extends ApiRequestCallback<DtoAppBaseInfo> {

    final AboutActivity activity;

    VersionCallback(AboutActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Overridden with an empty body, so nothing happens here when the request starts.
     */
    @Override
    public void onStarted() {
    }

    @Override
    public void onSuccessResult(DtoResult dto) {
        DtoAppBaseInfo appBaseInfo = (DtoAppBaseInfo) dto.dataObject;

        if (appBaseInfo != null && appBaseInfo.version != null) {
            // 版本信息缓存
            VersionCache.getInstance().saveVersion(appBaseInfo.version);

            activity.latestVersion = appBaseInfo.version;

            // 显示更新状态
            activity.showUpdateStatus(appBaseInfo.version);
        } else {
            // A success without version data is handled exactly like a failure.
            onFailureResult(dto);
        }
    }

    @Override
    public void onFailureResult(DtoResult dto) {
        activity.showUpdateStatus(activity.latestVersion);
    }
}
