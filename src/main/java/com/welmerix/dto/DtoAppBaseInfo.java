/*
 * Holds the app's base configuration from the server: support contacts, version details, login and
 * feature flags, image and check-code address prefixes, and the city database version number.
 * Status and the success check come from DtoResult. toString prints every field declared here, but
 * not the inherited status fields.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityVersion;

/**
 * Abstract description:app基本数据返回类
 */
public class DtoAppBaseInfo extends DtoResult<DtoAppBaseInfo>{

    public String telphone;		//客服电话
    public String kefuEmail;		//客服邮箱
    public EntityVersion version;		//版本信息传输实体
    public boolean needLogin;		//此注册账号体系是否需要登录
    public String imgUrl;		//获取验证码图片前缀
    public String serviceQQ;		//客服QQ
    public String serviceWeiXin;		//客服微信
    /**
     * Like needLogin, this reads false unless a value is assigned, because Java initialises
     * boolean fields to false.
     */
    public boolean specialSwitch;		//特殊开关
    public String getCheckCodePhone;		//获取验证码的地址
    public String cmsImageUrl;		//大图地址
    public int cityDBVersion;		//城市数据库版本号

    @Override
    public String toString() {
        return "DtoAppBaseInfo{" +
                "telphone='" + telphone + '\'' +
                ", kefuEmail='" + kefuEmail + '\'' +
                ", version=" + version +
                ", needLogin=" + needLogin +
                ", imgUrl='" + imgUrl + '\'' +
                ", serviceQQ='" + serviceQQ + '\'' +
                ", serviceWeiXin='" + serviceWeiXin + '\'' +
                ", specialSwitch=" + specialSwitch +
                ", getCheckCodePhone='" + getCheckCodePhone + '\'' +
                ", cmsImageUrl='" + cmsImageUrl + '\'' +
                ", cityDBVersion=" + cityDBVersion +
                '}';
    }
}
