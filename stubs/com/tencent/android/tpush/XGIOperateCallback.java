package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK (push service stand-in): the answer to an operation such as
 * registerPush. For a registration, data is the device token (a String).
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
