package com.welmerix.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 组件(Activity、Receiver等)启用状态
 */
public class ComponentUtils {

    /**
     * 启用本应用中的组件
     *
     * @param className 组件的完整类名
     */
    public static void enableComponent(Context context, String className) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
