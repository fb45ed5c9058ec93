package com.github.welveria.promise;

import com.github.welveria.promise.functions.Consumer;

class FulfillForwarder<T> implements Consumer<T> {
    final Promise<T> promise;
    final Promise<T> target;

    FulfillForwarder(Promise<T> promise, Promise<T> target) {
        this.promise = promise;
        this.target = target;
    }

    @Override
    public void accept(T v) {
        // Takes effect only while the target is pending and adopting.
        target.fulfillAdopted(v);
    }
}
