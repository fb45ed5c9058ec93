package com.github.welveria.promise;

import com.github.welveria.promise.functions.Consumer;

class CatchCallback<T> extends Promise<T>.ResultCallback {
    final Promise<T> promise;
    final Consumer<Throwable> consumer;

    CatchCallback(Promise<T> promise, Consumer<Throwable> consumer) {
        promise.super();
        this.promise = promise;
        this.consumer = consumer;
    }

    @Override
    public void onRejected(Throwable throwable) {
        // Called only on rejection, with the stored error; this callback ignores fulfillment.
        consumer.accept(throwable);
    }
}
