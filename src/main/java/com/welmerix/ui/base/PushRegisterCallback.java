/*
 * Callback for XG push registration. On success it casts the returned object to the device token
 * string and uploads it through GeneralService; on failure it does nothing.
 */
package com.welmerix.ui.base;

import com.tencent.android.tpush.XGIOperateCallback;
import com.welmerix.base.BaseApplication;
import com.welmerix.network.GeneralService;

final class PushRegisterCallback implements XGIOperateCallback {
    @Override
    public void onSuccess(Object o, int i) {
        // 推送注册成功，上传token
        String token = (String) o;
        GeneralService.getInstance()
                .sendDeviceToken(token, new PushTokenUploadCallback(this, BaseApplication.instance));
    }

    @Override
    public void onFail(Object o, int i, String msg) {
        // 推送注册失败
    }
}
