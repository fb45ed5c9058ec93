package com.github.welveria.promise;

import com.github.welveria.promise.functions.Consumer;

class RejectForwarder<T> implements Consumer<Throwable> {
    final Promise<T> promise;
    final Promise<T> target;

    RejectForwarder(Promise<T> promise, Promise<T> target) {
        this.promise = promise;
        this.target = target;
    }

    @Override
    public void accept(Throwable v) {
        // Takes effect only while the target is still pending and adopting.
        target.rejectAdopted(v);
    }
}
