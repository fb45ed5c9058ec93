/*
 * A general response that bundles unrelated values: an insured order id and login name used for
 * payment, signature and source strings from one payment channel, and a trade number, callback
 * address, merchant number and private key for another. It also carries a chat mode flag. Which
 * fields are filled depends on the request, and the rest keep Java defaults: null for strings and
 * 0 for ints.
 */
package com.welmerix.dto;

/**
 * Abstract description:获取通用信息Dto
 */
public class DtoGeneral extends DtoResult<DtoGeneral>{

    //用于承保支付
    public int objectId;		//承保订单Id
    public String loginName;		//会员登录Id
    public String info;		//络易支付返回签名信息
    public String sign;		//络易支付返回签名信息
    public String source;		//络易支付返回签名信息
    public String textsign;		//络易文本消息支付返回签名信息
    public String textsource;		//络易文本消息支付返回签名信息
    public String tradeNum;		//络易自定义流水号
    public String notifyUrl;		//蓝广支付回调地址
    public String merchantNum;		//蓝广商户号
    public String privateK;		//蓝广私钥
    /**
     * 0 is also Java's default for an int, so a response that omits this value reads as message
     * mode.
     */
    public int chatMode;		//获取消息推送模式状态 1 表示录音模式， 0 表示消息模式，默认为0

    @Override
    public String toString() {
        return "DtoGeneral{" +
                "objectId=" + objectId +
                ", loginName='" + loginName + '\'' +
                ", info='" + info + '\'' +
                ", sign='" + sign + '\'' +
                ", source='" + source + '\'' +
                ", textsign='" + textsign + '\'' +
                ", textsource='" + textsource + '\'' +
                ", tradeNum='" + tradeNum + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", merchantNum='" + merchantNum + '\'' +
                ", privateK='" + privateK + '\'' +
                ", chatMode=" + chatMode +
                '}';
    }
}
