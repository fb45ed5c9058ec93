/*
 * Stand-in for WeChat's sign-in server (not the real service), a part of the backend server
 * stand-in that the setting "welmerix.wechat" points the app at: one-time codes for the WeChat
 * account signed in on the device, the code-for-token exchange and the user info.
 */
package com.welmerix.standin.server;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * /sns/oauth2/authorize：设备上的微信为登录着的微信账号取一个一次性 code（替身自有，非微信公开接口）；
 * /sns/oauth2/access_token?code=…：code 换 access_token 与 openid，未知或用过的 code 拒绝（errcode 40029）；
 * /sns/userinfo?access_token=…&openid=…：该微信账号的用户信息（未知的 access_token 拒绝，errcode 40001）。
 * 登录着的微信账号取数据文件的 wechatUser，control op=wechat-user 换成另一个。
 */
final class WeChatSignIn {

    private WeChatSignIn() {
    }

    static void handle(HttpCall http, Store store) throws IOException {
        Object body;
        if (http.path.equals("/sns/oauth2/authorize")) {
            String code = Store.randomHex(16);
            store.wechatCodes.put(code, store.wechatUser != null ? store.wechatUser
                    : Content.root(http.base()).getAsJsonObject("wechatUser"));
            body = Api.map("code", code);
        } else if (http.path.equals("/sns/oauth2/access_token") && store.wechatCodes.containsKey(http.field("code"))) {
            JsonObject user = store.wechatCodes.remove(http.field("code"));
            String token = Store.randomHex(16);
            store.wechatTokens.put(token, user);
            body = Api.map("access_token", token, "expires_in", 7200, "openid", user.get("openid").getAsString(),
                    "scope", "snsapi_userinfo");
        } else if (http.path.equals("/sns/userinfo") && store.wechatTokens.containsKey(http.field("access_token"))) {
            body = store.wechatTokens.get(http.field("access_token"));
        } else {
            body = http.path.equals("/sns/userinfo") ? Api.map("errcode", 40001, "errmsg", "invalid access_token")
                    : Api.map("errcode", 40029, "errmsg", "invalid code");
        }
        http.sendText(200, "application/json", Envelope.GSON.toJson(body));
    }

    /** control op=wechat-user：设备上登录另一个微信账号，字段同 wechatUser（未给的取数据文件的值） */
    static JsonObject user(HttpCall http) {
        JsonObject user = Content.root(http.base()).getAsJsonObject("wechatUser").deepCopy();
        for (String key : user.keySet()) {
            if (!http.field(key).isEmpty()) {
                user.addProperty(key, http.field(key));
            }
        }
        return user;
    }
}
