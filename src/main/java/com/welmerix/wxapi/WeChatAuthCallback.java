package com.welmerix.wxapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welmerix.callback.EmptyProgressCallback;
import com.welmerix.entity.EntityWeChatUserInfo;

/**
 * 微信登录服务的答复：userInfo 为 false 时是 access_token 与 openid，为 true 时是微信用户信息；
 * 拒绝时只有 errcode、errmsg
 */
class WeChatAuthCallback extends EmptyProgressCallback<String> {
    final WXEntryActivity activity;
    final boolean userInfo;

    WeChatAuthCallback(WXEntryActivity activity, boolean userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject json = new Gson().fromJson(result, JsonObject.class);
        if (json == null || !json.has("openid")) {
            activity.fail();
        } else if (userInfo) {
            activity.login(new Gson().fromJson(json, EntityWeChatUserInfo.class));
        } else {
            activity.requestUserInfo(json.get("access_token").getAsString(), json.get("openid").getAsString());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.fail();
    }
}
