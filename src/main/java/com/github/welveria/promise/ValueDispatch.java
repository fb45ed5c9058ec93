package com.github.welveria.promise;

import com.github.welveria.promise.functions.Consumer;

class ValueDispatch<V> implements Runnable {
    final Promise promise;
    final Consumer<V> consumer;

    ValueDispatch(Promise promise, Consumer<V> consumer) {
        this.promise = promise;
        this.consumer = consumer;
    }

    @Override
    public void run() {
        // Reads the status when run, not when queued. The cast is unchecked; a mismatched V fails
        // inside the consumer.
        consumer.accept((V) promise.result);
    }
}
