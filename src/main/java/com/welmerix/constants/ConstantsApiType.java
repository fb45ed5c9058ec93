package com.welmerix.constants;

/**
 * 接口类型：决定请求地址的前缀以及响应的解析方式
 */
public enum ConstantsApiType {
    DOT_NET_API("api"),
    DOT_NET_GUWEN_API("guwen"),
    JAVA_API("java"),
    JAVA_CMS_API("cms"),
    JAVA_WE_CHAT_API("wechat"),
    JAVA_ENTERPRISE_API("enterprise"),
    JAVA_TRUSTEESHIP_API("trusteeship"),
    JAVA_ENTERPRISE_MANIFEST_API("manifest"),
    XD_CONTACT("contact"),
    DOT_SEARCH_SI("search");

    /**
     * 地址前缀：{server}/{prefix}/{apiName}
     */
    public final String prefix;

    ConstantsApiType(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Java 接口需要请求参数中带上 token
     */
    public boolean isJavaApi() {
        return name().startsWith("JAVA_");
    }
}
