package com.dxl.utils.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the private com.dxl.utils library: date formatting helpers.
 */
public class DateUtils {

    /** 年月日时分秒 pattern. */
    public static final String ymdhms = "yyyy-MM-dd HH:mm:ss";

    /** Formats the millis with the pattern, in the device's time zone. */
    public static String longToStrDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Today as yyyy-MM-dd. */
    public static String getDay() {
        return longToStrDate("yyyy-MM-dd", System.currentTimeMillis());
    }

    /** Now as yyyyMMddHHmmss, for file names. */
    public static String getNowStringDate3() {
        return longToStrDate("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    /** The millis as yyyy-MM-dd HH:mm:ss. */
    public static String getDateToString(long millis) {
        return longToStrDate(ymdhms, millis);
    }
}
