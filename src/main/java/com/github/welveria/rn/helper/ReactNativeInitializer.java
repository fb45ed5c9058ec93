package com.github.welveria.rn.helper;

/**
 * Settings read when React Native starts.
 */
public final class ReactNativeInitializer {
    private static volatile boolean debug;

    /**
     * true logs the start of the react context.
     */
    public static void setDebug(boolean debug) {
        ReactNativeInitializer.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
