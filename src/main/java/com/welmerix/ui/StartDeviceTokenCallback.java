/*
 * Receives the XG push registration result for StartActivity. On success the token is stored on
 * the activity and uploaded; on failure it is only logged.
 */
package com.welmerix.ui;

import com.dxl.utils.utils.MLog;
import com.tencent.android.tpush.XGIOperateCallback;

class StartDeviceTokenCallback implements XGIOperateCallback {
    final StartActivity activity;

    StartDeviceTokenCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        // data must be a String, otherwise this cast throws ClassCastException.
        activity.xgDeviceToken = (String) data;
        activity.uploadDeviceToken();
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        MLog.i("StartActivity", "onFail o = " + data);
    }
}
