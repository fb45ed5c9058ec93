package com.dxl.utils.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the private com.dxl.utils library: screen size in pixels.
 */
public class GetAndroidScreenSize {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** {width, height} in pixels. */
    public static int[] getScreenPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
