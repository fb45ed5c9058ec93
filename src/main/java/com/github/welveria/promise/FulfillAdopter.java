package com.github.welveria.promise;

import com.github.welveria.promise.functions.Consumer;

class FulfillAdopter<T> implements Consumer<Object> {
    final Promise<T> promise;
    final Promise<T> target;

    FulfillAdopter(Promise<T> promise, Promise<T> target) {
        this.promise = promise;
        this.target = target;
    }

    @Override
    public void accept(Object v) {
        // Copies the adopted promise's status into the target; an unchanged reference reruns
        // nothing.
        target.adopt(v);
    }
}
