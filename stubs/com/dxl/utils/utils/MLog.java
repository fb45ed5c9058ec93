package com.dxl.utils.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the private com.dxl.utils library: log helpers over android.util.Log.
 */
public class MLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Logs a JSON text indented when it parses as an object or array, else as it is.
     */
    public static void json(String tag, String msg) {
        String text = String.valueOf(msg);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(2);
            }
        } catch (Exception e) {
            // not JSON: logged as given
        }
        Log.d(tag, text);
    }
}
