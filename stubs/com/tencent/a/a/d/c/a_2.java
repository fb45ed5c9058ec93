package com.tencent.a.a.d.c;

/**
 * Stand-in for the WeChat SDK (sign-in stand-in): the sign-in (auth) request; c = scope
 * (e.g. "snsapi_userinfo"), d = state echoed back with the answer.
 */
public class a_2 {

    public String c;
    public String d;
}
