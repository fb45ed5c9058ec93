package com.tencent.a.a.d.c;

import com.tencent.a.a.d.BaseResp;

/**
 * Stand-in for the WeChat SDK (sign-in stand-in): the sign-in answer (the request is a_2);
 * code = the one-time code to exchange on WeChat's sign-in server, state = the request's d.
 */
public final class SendAuth {

    private SendAuth() {
    }

    public static class Resp extends BaseResp {

        public String code;
        public String state;
    }
}
