package com.mob.tools;

import android.util.Log;

/**
 * Stand-in for MobSDK: its logger. Member names are the ones the code calls: a() the logger,
 * d(Throwable) logs an error with its stack.
 */
public class g {

    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    public void d(Throwable t) {
        Log.d("MobLog", Log.getStackTraceString(t));
    }
}
