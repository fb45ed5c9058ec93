package com.tencent.a.a.f;

import com.tencent.a.a.e.PayReq;

/**
 * Stand-in for the WeChat SDK (billing stand-in): the WeChat API as the payment screen names
 * it (made by WXAPIFactory); the same object as b.
 */
public interface IWXAPI extends b {

    boolean registerApp(String appId);

    boolean sendReq(PayReq request);
}
