package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK (the base of ShareSDK): init with the app's context, then hands it out.
 * Member names are the ones the code calls: a(Context) init, a() the context.
 */
public class b {

    private static volatile Context context;

    /** Init: keeps the application context. */
    public static void a(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** The context given to init, or null before it. */
    public static Context a() {
        return context;
    }
}
