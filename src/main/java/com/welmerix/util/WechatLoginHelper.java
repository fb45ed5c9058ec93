/*
 * Builds an API object from the context with a fixed app id. Only when its a() returns true, it
 * calls a(String) with the same id and passes a request whose c and d fields hold
 * "snsapi_userinfo" and "login_state".
 */
package com.welmerix.util;

import android.content.Context;

/**
 * 直接调用微信登入方法
 */
public class WechatLoginHelper {

    /**
     * 发起微信第三方登录
     */
    public static void sendWechatLoginRequest(Context context) {
        com.tencent.a.a.f.b api = com.tencent.a.a.f.e.a(context, "YOUR_WECHAT_APP_ID", false);
        // 注册应用并发送授权请求
        if (api.a()) {
            api.a("YOUR_WECHAT_APP_ID");
            com.tencent.a.a.d.c.a_2 req = new com.tencent.a.a.d.c.a_2();
            req.c = "snsapi_userinfo";
            req.d = "login_state";
            api.a(req);
        }
    }



}
