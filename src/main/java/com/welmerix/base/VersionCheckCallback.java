/*
 * Receives the app info requested when the app returns to the foreground. When the reply carries
 * version data, it runs UpdateChecker on the activity that triggered the request; start and
 * failure do nothing.
 */
package com.welmerix.base;

import android.app.Activity;
import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoAppBaseInfo;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.UpdateChecker;

class VersionCheckCallback extends ApiRequestCallback<DtoAppBaseInfo> {
    final ForegroundTracker tracker;
    final Activity activity;

    VersionCheckCallback(ForegroundTracker tracker, Context context, Activity activity) {
        super(context);

        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onSuccessResult(DtoResult model) {

        // A null payload or null version ends quietly without any update check.
        DtoAppBaseInfo appInfo = (DtoAppBaseInfo) model.dataObject;
        if (appInfo != null) {
            if (appInfo.version != null) {
                UpdateChecker checker = new UpdateChecker(this.activity, appInfo.version);
                checker.whetherMustUpdate();
            }
        }
    }

    @Override
    public void onFailureResult(DtoResult model) {
    }
}
