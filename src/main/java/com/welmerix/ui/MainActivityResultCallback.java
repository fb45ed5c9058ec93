/*
 * Callback handed to ApiRequestCallback on behalf of MainActivity.UploadContactsTask. Both
 * onSuccessResult and onFailureResult have empty bodies, so neither outcome of the request does
 * any work here.
 */
package com.welmerix.ui;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

class MainActivityResultCallback extends ApiRequestCallback {
    final MainActivity.UploadContactsTask callbackActivity;

    MainActivityResultCallback(MainActivity.UploadContactsTask task, Context context) {
        super(context);
        this.callbackActivity = task;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
    }

    @Override
    public void onFailureResult(DtoResult result) {
    }
}
