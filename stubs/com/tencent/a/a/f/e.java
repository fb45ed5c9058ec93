package com.tencent.a.a.f;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK (sign-in stand-in): the API factory under the member names the
 * app calls; the API answers sign-in as WeChat installed and signed in does (SignInWXAPI).
 */
public class e {

    public static b a(Context context, String appId) {
        return new SignInWXAPI(context);
    }

    public static b a(Context context, String appId, boolean checkSignature) {
        return new SignInWXAPI(context);
    }
}
