package com.github.welveria.promise;

/**
 * Runs the runnable once the promise settles, whether fulfilled or rejected.
 */
class RunnableCallback<T> extends Promise<T>.ResultCallback {
    final Promise<T> promise;
    final Runnable runnable;

    RunnableCallback(Promise<T> promise, Runnable runnable) {
        promise.super();
        this.promise = promise;
        this.runnable = runnable;
    }

    @Override
    void onSettled() {
        runnable.run();
    }
}
