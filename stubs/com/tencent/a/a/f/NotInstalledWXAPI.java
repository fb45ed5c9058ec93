package com.tencent.a.a.f;

import android.content.Intent;
import android.util.Log;

import com.tencent.a.a.d.c.a_2;
import com.tencent.a.a.e.PayReq;

/**
 * Stand-in for the WeChat SDK (billing stand-in): the API of a device where WeChat is not
 * installed, as WXAPIFactory makes it for payment (sign-in: SignInWXAPI). Every call answers
 * false: no app id is registered, no sign-in or payment request is sent, nothing is paid, WeChat
 * does not open.
 */
final class NotInstalledWXAPI implements IWXAPI {

    private static final String TAG = "WXAPI";

    private final String appId;

    NotInstalledWXAPI(String appId) {
        this.appId = appId;
    }

    /** Whether WeChat is installed: no. */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean a(String appId) {
        return registerApp(appId);
    }

    @Override
    public boolean a(a_2 request) {
        Log.i(TAG, "sign-in not sent, WeChat not installed (scope=" + (request == null ? null : request.c) + ")");
        return false;
    }

    /** Opens WeChat: not installed. */
    @Override
    public boolean c() {
        Log.i(TAG, "WeChat not installed");
        return false;
    }

    /** No answer comes from WeChat: not installed. */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return false;
    }

    @Override
    public boolean registerApp(String appId) {
        Log.i(TAG, "app " + (appId != null ? appId : this.appId) + " not registered, WeChat not installed");
        return false;
    }

    @Override
    public boolean sendReq(PayReq request) {
        Log.i(TAG, "payment not sent, WeChat not installed (prepayId=" + (request == null ? null : request.prepayId) + ")");
        return false;
    }
}
