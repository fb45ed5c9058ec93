package com.welmerix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 注册、绑定手机和验证码登录时上报的渠道(接口参数 smallCategory)
 */
public class AccountPrefs {

    /** 未配置渠道时使用的默认渠道 */
    public static final String DEFAULT_CHANNEL = "android";

    /**
     * 渠道取自清单的 meta-data "UMENG_CHANNEL"，未配置时为 {@link #DEFAULT_CHANNEL}
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && !TextUtils.isEmpty(metaData.getString("UMENG_CHANNEL"))) {
                return metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到时使用默认渠道
        }
        return DEFAULT_CHANNEL;
    }
}
