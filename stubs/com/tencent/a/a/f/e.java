package com.tencent.a.a.f;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK (sign-in stand-in): the API factory under the member names the
 * app calls; the API answers as on a device without WeChat.
 */
public class e {

    public static b a(Context context, String appId) {
        return new NotInstalledWXAPI(appId);
    }

    public static b a(Context context, String appId, boolean checkSignature) {
        return new NotInstalledWXAPI(appId);
    }
}
