package com.tencent.a.a.f;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK (billing stand-in): the API factory as the payment screen names
 * it; the API answers as on a device without WeChat.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NotInstalledWXAPI(appId);
    }
}
