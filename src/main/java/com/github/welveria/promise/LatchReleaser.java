package com.github.welveria.promise;

import java.util.concurrent.CountDownLatch;

class LatchReleaser<T> implements Runnable {
    final Promise<T> promise;
    final CountDownLatch latch;

    LatchReleaser(Promise<T> promise, CountDownLatch latch) {
        this.promise = promise;
        this.latch = latch;
    }

    @Override
    public void run() {
        // Wakes the thread in awaitResult however the promise settled.
        latch.countDown();
    }
}
