package com.tencent.a.a.d;

import java.io.Serializable;

/**
 * Stand-in for the WeChat SDK (sign-in stand-in): an answer from WeChat, as handleIntent hands
 * it to the app's IWXAPIEventHandler; errCode ERR_OK when granted.
 */
public class BaseResp implements Serializable {

    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;

    public int errCode;
}
