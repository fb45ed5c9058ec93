package com.tencent.android.tpush;

import java.io.Serializable;

/**
 * Stand-in for the XG push SDK (push service stand-in): the result of a registration.
 */
public class XGPushRegisterResult implements Serializable {

    private final String token;
    private final String account;

    public XGPushRegisterResult(String token, String account) {
        this.token = token;
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + ", account=" + account + "]";
    }
}
