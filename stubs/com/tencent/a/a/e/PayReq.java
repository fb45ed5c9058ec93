package com.tencent.a.a.e;

/**
 * Stand-in for the WeChat SDK (billing stand-in): a payment request built from the server's
 * prepay order.
 */
public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
