package com.welmerix.constants;

import java.util.regex.Pattern;

/**
 * 应用常量
 */
public class AppConstants {

    /**
     * 屏幕宽高（像素），启动时由 AppInitializer 写入
     */
    public static float SCREEN_WIDTH;
    public static float SCREEN_HEIGHT;
    /**
     * 状态栏高度（像素），启动时由 AppInitializer 写入
     */
    public static float DEFAULT_FLOAT;

    /**
     * 验证码接收电话，由启动时的应用信息写入
     */
    public static String SUPPORT_PHONE = "";

    /**
     * 客服信息默认值（服务端未返回时使用）
     */
    public static final String SERVICE_PHONE = "4008000000";
    public static final String SERVICE_EMAIL = "service@welmerix.example";
    public static final String SERVICE_QQ = "800000000";
    public static final String WECHAT_ACCOUNT = "welmerix_service";

    /**
     * 接口数据解密用的 RSA 私钥（XML 格式）
     */
    public static final String RSA_PRIVATE_KEY_XML = "<RSAKeyValue><Modulus>nWmhsFk1p7m33kstZTAlQQAm8mlrfAWff4LCFgIP8AYUvfDAnN0us/hbgCnFDBDQTGDDBnYAwoXejoOTPmVAmlxHqtdMJa6IKd1V5zzPaqtJXdYR92LvIsXHKW7app0FkKeSKc4ZJzAGH7C6onJrxa0VUvrIkXEVCfRvfD5GEy8=</Modulus><Exponent>AQAB</Exponent><P>xw5GpkKigKaneYDHY7K+eyo7hblrMavVwSoVOlP6MGNkKKRaDXlcdRs3fHOE9X76B0I1hKf6+f3tM+G5ClzIvw==</P><Q>ynGlcOGntIyNACHVpnNaTQdhw3Wo67IIRsQsUs8DaivqiiwpSfJ2lcxbrtjyTfivR4m/Bj4fiWO9weosSlhhkQ==</Q><DP>ukfm3+LOFp1fbzqP3gJBdhuwtlUuNr67fFi4ouxB35Sz/8DGsYNYfhMpWuL0k5XvwGk6klltaxQyLnJX65WnGw==</DP><DQ>L1Rmk3+OT93UUUWXx7SMVhn1t1bYyVH0MWdH3YxchgQCb49nj8xKATen77b031nW0OjZakI36U0SXjW7aR5EoQ==</DQ><InverseQ>K9ZUeNsCylB4NSkT98dskzaFXQ9ebsgFpUZ382eZra9gaGTi3dCykjTojO+Pi4Ye9O8e68M81WjUVdu20j8Xxw==</InverseQ><D>M4wEw6/i7yLVADlUCz/B41A+cMFuzjU1LtdN4VEZkPsczbpKCNQxWAPrSsPi3/mdjHVfR/1acFjQMZEKpbMYfTBiSqe4JZnM5XKZoqGGaudXvtkj71K3qHAW2JBEyVaiDSUuSOmyBs0E/PUwx3lfvO5vTjqLSXC7fU8bmO6xYmE=</D></RSAKeyValue>";

    /**
     * 本地加密存储用的 RSA 公钥（X509，Base64）
     */
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdaaGwWTWnubfeSy1lMCVBACbyaWt8BZ9/gsIWAg/wBhS98MCc3S6z+FuAKcUMENBMYMMGdgDChd6Og5M+ZUCaXEeq10wlrogp3VXnPM9qq0ld1hH3Yu8ixccpbtqmnQWQp5IpzhknMAYfsLqicmvFrRVS+siRcRUJ9G98PkYTLwIDAQAB";

    /**
     * 本地解密用的 RSA 私钥（PKCS8，Base64）
     */
    public static final String RSA_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAJ1pobBZNae5t95LLWUwJUEAJvJpa3wFn3+CwhYCD/AGFL3wwJzdLrP4W4ApxQwQ0ExgwwZ2AMKF3o6Dkz5lQJpcR6rXTCWuiCndVec8z2qrSV3WEfdi7yLFxylu2qadBZCnkinOGScwBh+wuqJya8WtFVL6yJFxFQn0b3w+RhMvAgMBAAECgYAzjATDr+LvItUAOVQLP8HjUD5wwW7ONTUu103hURmQ+xzNukoI1DFYA+tKw+Lf+Z2MdV9H/VpwWNAxkQqlsxh9MGJKp7glmczlcpmioYZq51e+2SPvUreocBbYkETJVqINJS5I6bIGzQT89TDHeV+87m9OOotJcLt9TxuY7rFiYQJBAMcORqZCooCmp3mAx2OyvnsqO4W5azGr1cEqFTpT+jBjZCikWg15XHUbN3xzhPV++gdCNYSn+vn97TPhuQpcyL8CQQDKcaVw4ae0jI0AIdWmc1pNB2HDdajrsghGxCxSzwNqK+qKLClJ8naVzFuu2PJN+K9Hib8GPh+JY73B6ixKWGGRAkEAukfm3+LOFp1fbzqP3gJBdhuwtlUuNr67fFi4ouxB35Sz/8DGsYNYfhMpWuL0k5XvwGk6klltaxQyLnJX65WnGwJAL1Rmk3+OT93UUUWXx7SMVhn1t1bYyVH0MWdH3YxchgQCb49nj8xKATen77b031nW0OjZakI36U0SXjW7aR5EoQJAK9ZUeNsCylB4NSkT98dskzaFXQ9ebsgFpUZ382eZra9gaGTi3dCykjTojO+Pi4Ye9O8e68M81WjUVdu20j8Xxw==";

    /**
     * 短信验证码
     */
    public static final Pattern SMS_CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
}
