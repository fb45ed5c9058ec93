package com.mob.a;

/**
 * Stand-in for MobSDK: the sender of the cached records. There is no MobSDK server here:
 * d(json) keeps the text in this process only (last) and drops the cache, as after a delivery.
 */
final class m {

    /** The last records "sent". */
    static volatile String last;

    private m() {
    }

    static void d(String json) {
        last = json;
        f.O();
    }
}
