package com.tencent.a.a.f;

import com.tencent.a.a.d.BaseResp;

/**
 * Stand-in for the WeChat SDK (sign-in stand-in): the app's side of an answer from WeChat, called
 * by b.handleIntent.
 */
public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
