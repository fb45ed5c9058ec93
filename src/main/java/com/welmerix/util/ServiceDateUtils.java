/*
 * Cuts fixed-position slices out of a date-time string, one static method per slice. Every method
 * returns an empty string for null or empty input. When the input is too short for its slice, the
 * thrown index exception is logged through MLog and an empty string comes back, never a partial
 * slice.
 */
package com.welmerix.util;

import android.text.TextUtils;

import com.dxl.utils.utils.MLog;

/**
 * 时间工具类
 *
 */
public class ServiceDateUtils {

    /**
     * Keeps indices 5 through 15, which is eleven characters, so the value needs at least 16
     * characters; a 12-character value throws and yields an empty string.
     */
    public static String substringMmddHhmm(String value) {
        String returnValue = "";
        try  {
            if (TextUtils.isEmpty(value)) {
                return returnValue;
            } else {
                returnValue = value.substring(5,16);
            }

        } catch (Exception e) {
            MLog.e("ServiceDateUtils", "mmddHHmm" + e.toString());
        }
        return returnValue;
    }

    /**
     * Keeps the first 16 characters; anything shorter yields an empty string.
     */
    public static String substringYyyyMmDdHhMm(String value) {
        String returnValue = "";
        try {
            if (TextUtils.isEmpty(value)) {
                return returnValue;
            } else {
                returnValue = value.substring(0, 16);
            }

        } catch (Exception e) {
            MLog.e("ServiceDateUtils", "yyyyMMddHHmm" + e.toString());
        }
        return returnValue;
    }

    /**
     * Keeps the first 7 characters, so the value needs at least 7.
     */
    public static String substringYyyyMm(String value) {
        String returnValue = "";
        try  {
            if (TextUtils.isEmpty(value)) {
                return returnValue;
            } else {
                returnValue = value.substring(0,7);
            }
        } catch (Exception e) {
            MLog.e("ServiceDateUtils", "yyyyMM" + e.toString());
        }
        return returnValue;
    }

    /**
     * Keeps indices 5 through 9, which is five characters, and needs a value of at least 10
     * characters.
     */
    public static String substringMmDd(String value) {
        String returnValue = "";
        try  {
            if (TextUtils.isEmpty(value)) {
                return returnValue;
            } else {
                returnValue = value.substring(5,10);
            }
        } catch (Exception e) {
            MLog.e("ServiceDateUtils", "mmdd" + e.toString());
        }
        return returnValue;
    }

    /**
     * Keeps the first 10 characters; a 7-character value yields an empty string.
     */
    public static String substringYyyyMmDd(String value) {
        String returnValue = "";
        try  {
            if (TextUtils.isEmpty(value)) {
                return returnValue;
            } else {
                returnValue = value.substring(0,10);
            }
        } catch (Exception e) {
            MLog.e("ServiceDateUtils", "yyyymmdd" + e.toString());
        }
        return returnValue;
    }
}
