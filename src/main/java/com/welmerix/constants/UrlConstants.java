package com.welmerix.constants;

/**
 * 服务地址：全部由一个设置（系统属性 welmerix.server）给出
 */
public class UrlConstants {

    /**
     * 服务器根地址，默认指向本机
     */
    public static final String SERVER = trimEnd(System.getProperty("welmerix.server", "http://127.0.0.1:8080"));

    // 官网
    public static final String BASE_URL = SERVER + "/";
    // 应用下载页
    public static final String APP_DOWNLOAD_URL = SERVER + "/pages/download";
    // 关于我们
    public static final String ABOUT_US_URL = SERVER + "/pages/about";
    // 社保查询任务页
    public static final String SOCIAL_INSURANCE_TASK_URL = SERVER + "/pages/task/si";
    // 公积金查询任务页
    public static final String PROVIDENT_FUND_TASK_URL = SERVER + "/pages/task/af";

    // 京东支付页面
    public static final String JD_PAY_URL = SERVER + "/mobile/pay/jdpay.jsp";
    // 缴社保说明页面
    public static final String PAY_SI_URL = SERVER + "/product/pay-social-security.jsp";
    // 客服接口（xchat 信息、会话列表）
    public static final String CUSTOMER_SERVICE_URL = SERVER + "/api/customer";

    /**
     * 微信登录服务（code 换 access_token、用户信息），系统属性 welmerix.wechat，默认微信自己的
     */
    public static final String WECHAT_SERVER = trimEnd(System.getProperty("welmerix.wechat", "https://api.weixin.qq.com"));

    private static String trimEnd(String server) {
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }
}
