package com.github.welveria.rn.xrpc;

/**
 * Values that can't cross the bridge as they are.
 */
public final class XrpcValues {
    private static final long MAX_SAFE_INTEGER = (1L << 53) - 1;

    /**
     * A long as a JS number (Double) while exact, else as its decimal text; null stays null.
     */
    public static Object fromLong(Long value) {
        if (value == null) {
            return null;
        }
        if (Math.abs(value) <= MAX_SAFE_INTEGER) {
            return value.doubleValue();
        }
        return value.toString();
    }
}
