package cn.sharesdk.framework;

import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK (sharing stand-in): finds a share target by name.
 */
public class ShareSDK {

    /**
     * The platform of that name (QQ, Wechat, WechatMoments, ShortMessage, Email), or null for an
     * unknown name.
     */
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (ShortMessage.NAME.equals(name)) {
            return new ShortMessage();
        } else if (Email.NAME.equals(name)) {
            return new Email();
        }
        return null;
    }
}
