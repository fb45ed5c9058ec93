package com.github.welveria.promise;

import com.github.welveria.promise.functions.Consumer;

class ThenCallback<T> extends Promise<T>.ResultCallback {
    final Promise<T> promise;
    final Consumer<T> consumer;

    ThenCallback(Promise<T> promise, Consumer<T> consumer) {
        promise.super();
        this.promise = promise;
        this.consumer = consumer;
    }

    @Override
    public void onFulfilled(T value) {
        // Called only on fulfillment; this callback ignores rejection.
        consumer.accept(value);
    }
}
