package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK (analytics stand-in): page times, events and errors are
 * only written to the log of this process; nothing is stored or sent.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static long sessionStart;

    public static synchronized void onPageStart(String page) {
        pageStarts.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = pageStarts.remove(page);
        if (start != null) {
            Log.d(TAG, "page " + page + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public static synchronized void onResume(Context context) {
        sessionStart = SystemClock.elapsedRealtime();
    }

    public static synchronized void onPause(Context context) {
        if (sessionStart > 0) {
            Log.d(TAG, "session " + (SystemClock.elapsedRealtime() - sessionStart) + "ms");
            sessionStart = 0;
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.d(TAG, "event " + eventId + " " + values);
    }

    public static void reportError(Context context, String error) {
        Log.w(TAG, "error " + error);
    }

    /** Called before the process is killed: ends the open session. */
    public static void onKillProcess(Context context) {
        onPause(context);
    }
}
